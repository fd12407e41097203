package com.appbox.baseutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the appbox base utils: SharedPreferences by file name.
 */
public class f {

    private static SharedPreferences preferences(String file) {
        return c.a().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String b(String file, String key, String defValue) {
        return preferences(file).getString(key, defValue);
    }

    public static void a(String file, String key, String value) {
        preferences(file).edit().putString(key, value).apply();
    }

    public static void a(String file, String key, boolean value) {
        preferences(file).edit().putBoolean(key, value).apply();
    }

    public static void a(String file, String key) {
        preferences(file).edit().remove(key).apply();
    }
}
