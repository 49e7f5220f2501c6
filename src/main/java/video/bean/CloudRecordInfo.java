/*
 * Holds one recording's device id, channel, start time, length and RecordType. The all-args
 * constructor fills every field; start, length and type also have getters and setters.
 */
package video.bean;

import com.velravik.sdk.platform.constant.cloud.RecordType;

/**
 * One recording on the time line: device, channel, start and length in ms, plan or alert record.
 */
public class CloudRecordInfo {

    private String deviceId;
    private int channel;
    private long startTime;
    private long timeLen;
    private RecordType recordType;

    /**
     * Leaves every field at its default: a null id and type, and zero channel, start and length.
     */
    public CloudRecordInfo() {
    }

    public CloudRecordInfo(String deviceId, int channel, long startTime, long timeLen, RecordType recordType) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.startTime = startTime;
        this.timeLen = timeLen;
        this.recordType = recordType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getTimeLen() {
        return timeLen;
    }

    /**
     * No range check: zero or negative lengths are stored as given.
     */
    public void setTimeLen(long timeLen) {
        this.timeLen = timeLen;
    }

    public RecordType getRecordType() {
        return recordType;
    }

    /**
     * Accepts null, like the no-arg constructor's default.
     */
    public void setRecordType(RecordType recordType) {
        this.recordType = recordType;
    }
}
