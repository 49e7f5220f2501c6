// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.GetFlipRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

public class GetFlipRequest {
    private int ch_no;

    public GetFlipRequest() {
    }

    public void setCh_no(int arg) {
        this.ch_no = arg;
    }

    public int getCh_no() {
        return ch_no;
    }
}
