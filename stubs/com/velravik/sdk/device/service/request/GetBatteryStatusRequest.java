// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.GetBatteryStatusRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

public class GetBatteryStatusRequest {
    private int channelNo;

    public GetBatteryStatusRequest() {
    }

    public void setChannelNo(int arg) {
        this.channelNo = arg;
    }

    public int getChannelNo() {
        return channelNo;
    }
}
