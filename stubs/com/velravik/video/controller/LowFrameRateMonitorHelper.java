// Stand-in for the camera platform / device SDK class com.velravik.video.controller.LowFrameRateMonitorHelper (the real SDK is not available).
package com.velravik.video.controller;

public class LowFrameRateMonitorHelper {
    public LowFrameRateMonitorHelper() {
    }

    public interface OnLowFrameRateListener {
    }
}
