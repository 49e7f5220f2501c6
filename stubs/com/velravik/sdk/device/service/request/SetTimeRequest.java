// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.SetTimeRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

public class SetTimeRequest {
    private int ch_no;
    /** The device's clock, seconds since 1970. */
    private long now_time;
    private String time_zone;
    private int zone_num;

    public void setCh_no(int arg) {
        this.ch_no = arg;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setNow_time(long seconds) {
        this.now_time = seconds;
    }

    public long getNow_time() {
        return now_time;
    }

    public void setTime_zone(String zone) {
        this.time_zone = zone;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setZone_num(int num) {
        this.zone_num = num;
    }

    public int getZone_num() {
        return zone_num;
    }
}
