// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.SetPushDurationRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

public class SetPushDurationRequest {
    private int ch_no;
    /** Seconds between two alarm pushes. */
    private int duration;

    public void setCh_no(int arg) {
        this.ch_no = arg;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setDuration(int seconds) {
        this.duration = seconds;
    }

    public int getDuration() {
        return duration;
    }
}
