// Stand-in for the camera platform SDK's DeviceOnlineInfo: a device's connection state as the platform reports it.
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.device.OnlineType;

public class DeviceOnlineInfo {
    private final String deviceId;
    private final OnlineType onlineType;

    public DeviceOnlineInfo(String deviceId, OnlineType onlineType) {
        this.deviceId = deviceId;
        this.onlineType = onlineType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    @Override
    public String toString() {
        return "DeviceOnlineInfo{deviceId=" + deviceId + ", onlineType=" + onlineType + "}";
    }
}
