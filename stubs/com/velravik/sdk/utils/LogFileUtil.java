// Stand-in for the camera platform / device SDK class com.velravik.sdk.utils.LogFileUtil (the real SDK is not available).
package com.velravik.sdk.utils;

public class LogFileUtil {
    public LogFileUtil() {
    }

    public static boolean getSaveFileStatus() {
        return false;
    }

    public static void openSaveFile(boolean arg) {
    }
}
