/*
 * Records a tracking event by logging the event name, a space and the values map under this
 * class's simple name.
 */
package org.cocos2dx.javascript.box.boxtracker;

import com.appbox.baseutils.d;

import java.util.HashMap;

public class MultiProcessBoxTracker {

    private static final String TAG = MultiProcessBoxTracker.class.getSimpleName();

    public static void onEvent(String event, HashMap<String, String> values) {
        d.a(TAG, event + " " + values);
    }
}
