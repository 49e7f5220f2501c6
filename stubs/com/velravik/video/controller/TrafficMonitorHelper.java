// Stand-in for the camera platform / device SDK class com.velravik.video.controller.TrafficMonitorHelper (the real SDK is not available).
package com.velravik.video.controller;

public class TrafficMonitorHelper {
    public TrafficMonitorHelper() {
    }

    public interface OnTrafficMonitorListener {
        void onTrafficStatistics(String arg, String arg2);
    }
}
