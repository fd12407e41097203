/*
 * One-method callback told whether an operation succeeded.
 */
package org.cocos2dx.javascript.box.boxtracker.config;

public interface CommCall {
    void call(boolean success);
}
