// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.SdkManager (the real SDK is not available).
package com.velravik.sdk.device;

import com.velravik.sdk.device.constant.AuthType;
import com.velravik.sdk.device.service.DeviceCommandService;

public class SdkManager {
    public SdkManager() {
    }

    public static SdkManager get() {
        return null;
    }

    public DeviceCommandService command() {
        return null;
    }

    public void setUser(String arg, String arg2, String arg3, AuthType authType) {
    }
}
