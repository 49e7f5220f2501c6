// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.DeviceRebootRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

public class DeviceRebootRequest {
    private int ch_no;

    public DeviceRebootRequest() {
    }

    public void setCh_no(int arg) {
        this.ch_no = arg;
    }

    public int getCh_no() {
        return ch_no;
    }
}
