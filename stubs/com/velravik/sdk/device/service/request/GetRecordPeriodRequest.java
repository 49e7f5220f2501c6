// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.GetRecordPeriodRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

/** Asks, for each period of length step in [start, end) (milliseconds), whether the SD card holds a recording. */
public class GetRecordPeriodRequest {
    private int ch_no;
    private long start_time;
    private long end_time;
    private long step;

    public GetRecordPeriodRequest(int chNo, long startTime, long endTime, long step) {
        this.ch_no = chNo;
        this.start_time = startTime;
        this.end_time = endTime;
        this.step = step;
    }

    public int getCh_no() {
        return ch_no;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public long getStep() {
        return step;
    }
}
