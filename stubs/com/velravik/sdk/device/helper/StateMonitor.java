// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.helper.StateMonitor (the real SDK is not available).
package com.velravik.sdk.device.helper;

public class StateMonitor {
    public StateMonitor() {
    }

    public static StateMonitor getInstance() {
        return null;
    }

    public void clean() {
    }
}
