// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.request.deviceinfo.v4.DeviceBaseInfoRequestV4 (the real SDK is not available).
package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseRequest;

public class DeviceBaseInfoRequestV4 extends BaseRequest {
    public DeviceBaseInfoRequestV4() {
    }
}
