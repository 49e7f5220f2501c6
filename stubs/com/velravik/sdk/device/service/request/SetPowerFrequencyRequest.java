// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.SetPowerFrequencyRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

public class SetPowerFrequencyRequest {
    private int ch_no;
    /** Mains frequency in Hz: 50 or 60. */
    private int frequency;

    public void setCh_no(int arg) {
        this.ch_no = arg;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setFrequency(int hz) {
        this.frequency = hz;
    }

    public int getFrequency() {
        return frequency;
    }
}
