// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.constant.device.OnlineType (the real SDK is not available).
package com.velravik.sdk.platform.constant.device;

public enum OnlineType {
    OFFLINE, ONLINE, SUSPEND, SLEEP;

    public int getNum() {
        return 0;
    }
}
