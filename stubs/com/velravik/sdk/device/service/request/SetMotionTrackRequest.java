// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.SetMotionTrackRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.MotionTrackStatus;

public class SetMotionTrackRequest {
    private int ch_no;
    private MotionTrackStatus status;

    public void setCh_no(int arg) {
        this.ch_no = arg;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setStatus(MotionTrackStatus status) {
        this.status = status;
    }

    public MotionTrackStatus getStatus() {
        return status;
    }
}
