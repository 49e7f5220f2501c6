// Stand-in for the camera platform / device SDK class com.velravik.video.jni.DanaPush (the real SDK is not available).
package com.velravik.video.jni;

public class DanaPush {
    public DanaPush() {
    }

    public static void registerTerminal(int arg, int arg2) {
    }
}
