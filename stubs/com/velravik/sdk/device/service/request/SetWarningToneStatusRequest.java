// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.SetWarningToneStatusRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

public class SetWarningToneStatusRequest {
    private int ch_no;
    private int status;

    public SetWarningToneStatusRequest() {
    }

    public void setCh_no(int arg) {
        this.ch_no = arg;
    }

    public void setStatus(int arg) {
        this.status = arg;
    }

    public int getCh_no() {
        return ch_no;
    }

    public int getStatus() {
        return status;
    }
}
