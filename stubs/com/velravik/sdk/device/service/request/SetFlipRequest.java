// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.SetFlipRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.FlipType;

public class SetFlipRequest {
    private int ch_no;
    private FlipType flip_type;

    public SetFlipRequest() {
    }

    public void setCh_no(int arg) {
        this.ch_no = arg;
    }

    public void setFlip_type(FlipType flipType) {
        this.flip_type = flipType;
    }

    public int getCh_no() {
        return ch_no;
    }

    public FlipType getFlip_type() {
        return flip_type;
    }
}
