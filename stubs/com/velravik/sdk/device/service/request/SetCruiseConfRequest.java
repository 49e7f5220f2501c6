// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.SetCruiseConfRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

public class SetCruiseConfRequest {
    private int ch_no;
    private int mode;
    private boolean has_stay_duration;
    private int stay_duration;
    private boolean has_status;
    private int status;

    public SetCruiseConfRequest() {
    }

    public void setCh_no(int arg) {
        this.ch_no = arg;
    }

    public void setMode(int arg) {
        this.mode = arg;
    }

    public void setHas_stay_duration(boolean arg) {
        this.has_stay_duration = arg;
    }

    public void setStay_duration(int arg) {
        this.stay_duration = arg;
    }

    public void setHas_status(boolean arg) {
        this.has_status = arg;
    }

    public void setStatus(int arg) {
        this.status = arg;
    }

    public int getCh_no() {
        return ch_no;
    }

    public int getMode() {
        return mode;
    }

    public boolean isHas_stay_duration() {
        return has_stay_duration;
    }

    public int getStay_duration() {
        return stay_duration;
    }

    public boolean isHas_status() {
        return has_status;
    }

    public int getStatus() {
        return status;
    }
}
