// Stand-in for the camera platform / device SDK class com.velravik.video.controller.TrafficMonitorHelper (the real SDK is not available).
package com.velravik.video.controller;

public class TrafficMonitorHelper {

    /** A byte rate as the short text the listeners get, e.g. 2048 B/s gives "2KB/s". */
    static String shortDesc(long bytesPerSecond) {
        return bytesPerSecond >= 1024 * 1024 ? bytesPerSecond / (1024 * 1024) + "MB/s" : bytesPerSecond / 1024 + "KB/s";
    }

    public interface OnTrafficMonitorListener {
        void onTrafficStatistics(String deviceId, String shortTrafficDesc);
    }
}
