package com.appbox.baseutils;

import android.util.Log;

/**
 * Stand-in for the appbox base utils: logging to android.util.Log.
 */
public class d {

    private static final String TAG = "appbox";

    public static void a(String msg) {
        a(TAG, msg);
    }

    public static void a(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void a(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
