// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.device.GetDeviceListResult (the real SDK is not available).
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.entity.device.Device;
import java.util.List;

public class GetDeviceListResult {
    private List<Device> deviceList;

    public GetDeviceListResult() {
    }

    public List<Device> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<Device> deviceList) {
        this.deviceList = deviceList;
    }
}
