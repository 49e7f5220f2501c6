// Stand-in for the camera platform / device SDK class com.velravik.video.controller.DevicePlayHelper (the real SDK is not available).
package com.velravik.video.controller;

import android.os.Handler;
import android.os.Looper;

import com.velravik.sdk.device.DeviceState;

import java.util.HashMap;
import java.util.Map;

/**
 * Watches the streams of playing cameras. A stand-in camera streams no data, so a traffic monitor
 * registered while the camera's video runs is told "0KB/s" once (on the main looper); none is told
 * anything while no video runs. Low frame rates are never reported.
 */
public class DevicePlayHelper {
    private static final DevicePlayHelper INSTANCE = new DevicePlayHelper();
    private final Map<String, TrafficMonitorHelper.OnTrafficMonitorListener> trafficListeners = new HashMap<>();

    public static DevicePlayHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void registTrafficMonitor(final String deviceId, TrafficMonitorHelper.OnTrafficMonitorListener listener) {
        trafficListeners.put(deviceId, listener);
        if (DeviceState.of(deviceId).videoOn) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    TrafficMonitorHelper.OnTrafficMonitorListener current;
                    synchronized (DevicePlayHelper.this) {
                        current = trafficListeners.get(deviceId);
                    }
                    if (current != null) {
                        current.onTrafficStatistics(deviceId, TrafficMonitorHelper.shortDesc(0));
                    }
                }
            });
        }
    }

    public synchronized void unregistTrafficMonitor(String deviceId) {
        trafficListeners.remove(deviceId);
    }

    /** A stand-in camera's frame rate never changes, so this listener is never called. */
    public void registLowFrameRateListener(String deviceId, LowFrameRateMonitorHelper.OnLowFrameRateListener listener) {
    }
}
