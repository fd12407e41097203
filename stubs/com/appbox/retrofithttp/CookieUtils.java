package com.appbox.retrofithttp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the appbox HTTP client: the cookies that every request sends.
 */
public class CookieUtils {

    static final Map<String, String> cookies = new LinkedHashMap<>();

    public static void addCookie(String name, String value) {
        synchronized (cookies) {
            cookies.put(name, value);
        }
    }

    public static void removeCookie(String name) {
        synchronized (cookies) {
            cookies.remove(name);
        }
    }
}
