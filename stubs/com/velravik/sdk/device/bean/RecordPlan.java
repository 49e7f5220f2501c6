// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.bean.RecordPlan (the real SDK is not available).
package com.velravik.sdk.device.bean;

public class RecordPlan {
    private int start_time;
    private int end_time;
    private int record_no;
    private boolean status_open;
    private int[] week;

    public RecordPlan() {
    }

    public int getStart_time() {
        return start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public int getRecord_no() {
        return record_no;
    }

    public boolean isStatus_open() {
        return status_open;
    }

    public int[] getWeek() {
        return week;
    }

    public void setStart_time(int arg) {
        this.start_time = arg;
    }

    public void setEnd_time(int arg) {
        this.end_time = arg;
    }

    public void setRecord_no(int arg) {
        this.record_no = arg;
    }

    public void setStatus_open(boolean arg) {
        this.status_open = arg;
    }

    public void setWeek(int[] ints) {
        this.week = ints;
    }
}
