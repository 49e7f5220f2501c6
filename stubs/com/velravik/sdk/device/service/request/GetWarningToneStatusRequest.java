// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.GetWarningToneStatusRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

public class GetWarningToneStatusRequest {
    private int ch_no;

    public GetWarningToneStatusRequest(int chNo) {
        this.ch_no = chNo;
    }

    public int getCh_no() {
        return ch_no;
    }
}
