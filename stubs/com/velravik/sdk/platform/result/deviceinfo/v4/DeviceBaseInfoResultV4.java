// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4 (the real SDK is not available).
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import java.util.List;

public class DeviceBaseInfoResultV4 {
    private List<DeviceBaseInfo> deviceBaseInfoList;

    public DeviceBaseInfoResultV4() {
    }

    public List<DeviceBaseInfo> getDeviceBaseInfoList() {
        return deviceBaseInfoList;
    }

    public void setDeviceBaseInfoList(List<DeviceBaseInfo> deviceBaseInfoList) {
        this.deviceBaseInfoList = deviceBaseInfoList;
    }
}
