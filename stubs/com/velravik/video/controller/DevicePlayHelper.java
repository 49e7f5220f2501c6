// Stand-in for the camera platform / device SDK class com.velravik.video.controller.DevicePlayHelper (the real SDK is not available).
package com.velravik.video.controller;

public class DevicePlayHelper {
    public DevicePlayHelper() {
    }

    public static DevicePlayHelper getInstance() {
        return null;
    }

    public void registTrafficMonitor(String arg, TrafficMonitorHelper.OnTrafficMonitorListener onTrafficMonitorListener) {
    }

    public void unregistTrafficMonitor(String arg) {
    }

    public void registLowFrameRateListener(String arg, LowFrameRateMonitorHelper.OnLowFrameRateListener onLowFrameRateListener) {
    }
}
