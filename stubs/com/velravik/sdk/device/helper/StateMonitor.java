// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.helper.StateMonitor (the real SDK is not available).
package com.velravik.sdk.device.helper;

import com.velravik.sdk.device.SdkManager;

/** Watches the phone's connections to cameras; clean() (on sign-out) drops them all. */
public class StateMonitor {
    private static final StateMonitor INSTANCE = new StateMonitor();

    public static StateMonitor getInstance() {
        return INSTANCE;
    }

    public void clean() {
        SdkManager.get().command().closeAllConn();
    }
}
