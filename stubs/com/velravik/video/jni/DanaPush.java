// Stand-in for the camera platform / device SDK class com.velravik.video.jni.DanaPush (the real SDK's native push client is not available).
package com.velravik.video.jni;

/** Registers this phone with the push server; the stand-in reaches no server, so there is nothing to do. */
public class DanaPush {
    public static void registerTerminal(int appType, int apiType) {
    }
}
