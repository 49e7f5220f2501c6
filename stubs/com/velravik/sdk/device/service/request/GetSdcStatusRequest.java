// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.GetSdcStatusRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

public class GetSdcStatusRequest {
    private int channelNo;

    public GetSdcStatusRequest() {
    }

    public void setChannelNo(int arg) {
        this.channelNo = arg;
    }

    public int getChannelNo() {
        return channelNo;
    }
}
