// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.RecordListRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

public class RecordListRequest {
    private int ch_no;
    private int get_num;
    private int get_type;
    private long last_time;

    public RecordListRequest() {
    }

    public void setCh_no(int arg) {
        this.ch_no = arg;
    }

    public void setGet_num(int arg) {
        this.get_num = arg;
    }

    public void setGet_type(int arg) {
        this.get_type = arg;
    }

    public void setLast_time(long arg) {
        this.last_time = arg;
    }

    public int getCh_no() {
        return ch_no;
    }

    public int getGet_num() {
        return get_num;
    }

    public int getGet_type() {
        return get_type;
    }

    public long getLast_time() {
        return last_time;
    }
}
