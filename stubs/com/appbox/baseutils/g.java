package com.appbox.baseutils;

import android.text.TextUtils;

/**
 * Stand-in for the appbox base utils: text checks.
 */
public class g {

    public static boolean a(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean b(String text) {
        return TextUtils.isEmpty(text);
    }
}
