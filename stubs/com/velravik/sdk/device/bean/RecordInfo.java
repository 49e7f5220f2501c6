// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.bean.RecordInfo (the real SDK is not available).
package com.velravik.sdk.device.bean;

/** One recording on the device's SD card. Times are in seconds. */
public class RecordInfo {
    private long start_time;
    private int length;
    private int record_type;

    public RecordInfo() {
    }

    public RecordInfo(long startTime, int length, int recordType) {
        this.start_time = startTime;
        this.length = length;
        this.record_type = recordType;
    }

    public RecordInfo(RecordInfo other) {
        this(other.start_time, other.length, other.record_type);
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long arg) {
        this.start_time = arg;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int arg) {
        this.length = arg;
    }

    public int getRecord_type() {
        return record_type;
    }
}
