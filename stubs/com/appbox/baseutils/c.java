package com.appbox.baseutils;

import android.content.Context;

/**
 * Stand-in for the appbox base utils: holds the application's context.
 */
public class c {

    private static Context context;

    public static Context a() {
        return context;
    }

    public static void a(Context ctx) {
        context = ctx;
    }
}
