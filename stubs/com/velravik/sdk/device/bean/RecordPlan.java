// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.bean.RecordPlan (the real SDK is not available).
package com.velravik.sdk.device.bean;

/** One SD-card recording plan of a channel: a time window, the days it applies and its switch. */
public class RecordPlan {
    private int start_time;
    private int end_time;
    private int record_no;
    private boolean status_open;
    private int[] week;

    public RecordPlan() {
    }

    public RecordPlan(RecordPlan other) {
        this.start_time = other.start_time;
        this.end_time = other.end_time;
        this.record_no = other.record_no;
        this.status_open = other.status_open;
        this.week = other.week == null ? null : other.week.clone();
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int arg) {
        this.start_time = arg;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int arg) {
        this.end_time = arg;
    }

    public int getRecord_no() {
        return record_no;
    }

    public void setRecord_no(int arg) {
        this.record_no = arg;
    }

    public boolean isStatus_open() {
        return status_open;
    }

    public void setStatus_open(boolean arg) {
        this.status_open = arg;
    }

    public int[] getWeek() {
        return week;
    }

    public void setWeek(int[] ints) {
        this.week = ints;
    }
}
