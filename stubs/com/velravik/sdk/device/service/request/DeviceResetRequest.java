// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.DeviceResetRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

public class DeviceResetRequest {
    private int ch_no;

    public DeviceResetRequest() {
    }

    public void setCh_no(int arg) {
        this.ch_no = arg;
    }

    public int getCh_no() {
        return ch_no;
    }
}
