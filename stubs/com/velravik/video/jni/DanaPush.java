// Stand-in for the camera platform / device SDK class com.velravik.video.jni.DanaPush (the real SDK's native push client is not available).
package com.velravik.video.jni;

/** Registers this phone with the push server; the stand-in reaches no server and keeps the registration here. */
public class DanaPush {
    private static int appType;
    private static int apiType;
    private static boolean registered;

    public static synchronized void registerTerminal(int appType, int apiType) {
        DanaPush.appType = appType;
        DanaPush.apiType = apiType;
        registered = true;
    }
}
