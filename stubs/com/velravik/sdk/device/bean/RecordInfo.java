// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.bean.RecordInfo (the real SDK is not available).
package com.velravik.sdk.device.bean;

public class RecordInfo {
    private int length;
    private int record_type;

    public RecordInfo() {
    }

    public int getStart_time() {
        return 0;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int arg) {
        this.length = arg;
    }

    public void setStart_time(long arg) {
    }

    public int getRecord_type() {
        return record_type;
    }
}
