// Stand-in for the camera platform SDK's LogUtil: the SDK's debug log, to the system log and, while LogFileUtil
// has it switched on, to the SDK's log file.
package com.velravik.sdk.utils;

import android.util.Log;

public class LogUtil {
    private static volatile boolean enabled = true;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
        LogFileUtil.write("D", tag, msg);
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
        LogFileUtil.write("I", tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        LogFileUtil.write("E", tag, msg);
    }
}
