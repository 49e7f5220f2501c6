// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.PtzCtrlRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.PTZ;

public class PtzCtrlRequest {
    private int ch_no;
    private PTZ code;

    public PtzCtrlRequest() {
    }

    public void setCh_no(int arg) {
        this.ch_no = arg;
    }

    public void setCode(PTZ pTZ) {
        this.code = pTZ;
    }

    public int getCh_no() {
        return ch_no;
    }

    public PTZ getCode() {
        return code;
    }
}
