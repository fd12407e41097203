/*
 * Base HTTP callback whose default success and error handlers only log the result or the error's
 * message. A subclass that does not override a handler gets just this logging.
 */
package org.cocos2dx.javascript.box.boxtracker.base;

import com.appbox.baseutils.d;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;

public abstract class BaseSimpleCallBack extends SimpleCallBack {

    private static final String TAG = BaseSimpleCallBack.class.getSimpleName();

    @Override
    public void onSuccess(Object t) {
        d.a(TAG, "onSuccess " + t);
    }

    @Override
    public void onError(ApiException e) {
        d.a(TAG, "onError " + e.getMessage());
    }
}
