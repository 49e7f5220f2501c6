// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.device.GetDeviceOnlineInfoResult (the real SDK is not available).
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceOnlineInfo;
import java.util.List;

public class GetDeviceOnlineInfoResult {
    public List<DeviceOnlineInfo> deviceOnlineInfos;

    public GetDeviceOnlineInfoResult() {
    }
}
