// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.SdFormatRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

public class SdFormatRequest {
    private int ch_no;

    public SdFormatRequest() {
    }

    public void setCh_no(int arg) {
        this.ch_no = arg;
    }

    public int getCh_no() {
        return ch_no;
    }
}
