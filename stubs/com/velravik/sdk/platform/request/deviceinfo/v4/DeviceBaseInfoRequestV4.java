// Stand-in for the camera platform SDK's DeviceBaseInfoRequestV4: asks the base info of devices.
package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

public class DeviceBaseInfoRequestV4 extends BaseRequest {
    public List<String> device_ids;

    public DeviceBaseInfoRequestV4(int requestId, List<String> deviceIds) {
        super("DeviceBaseInfoV4", requestId);
        this.device_ids = deviceIds;
    }

    @Override
    public boolean verifyParameters() {
        return device_ids != null && !device_ids.isEmpty();
    }
}
