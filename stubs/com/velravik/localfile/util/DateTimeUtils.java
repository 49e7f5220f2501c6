// Stand-in for the camera platform / device SDK class com.velravik.localfile.util.DateTimeUtils (the real SDK is not available).
package com.velravik.localfile.util;

public class DateTimeUtils {
    public DateTimeUtils() {
    }

    public static String getDateTime(long arg, String arg2, Object arg3) {
        return null;
    }

    public static long formatDate(int arg, int arg2, int arg3) {
        return 0L;
    }
}
