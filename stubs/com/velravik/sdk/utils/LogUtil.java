// Stand-in for the camera platform / device SDK class com.velravik.sdk.utils.LogUtil (the real SDK is not available).
package com.velravik.sdk.utils;

public class LogUtil {
    public LogUtil() {
    }

    public static void d(String arg, String arg2) {
    }

    public static void e(String arg, String arg2) {
    }

    public static void i(String arg, String arg2) {
    }
}
