// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.entity.cloud.CloudRecord (the real SDK is not available).
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.CloudRecordType;

public class CloudRecord {
    private long startTime;
    private long length;
    private CloudRecordType type;

    public CloudRecord() {
    }

    public long getStartTime() {
        return startTime;
    }

    public long getLength() {
        return length;
    }

    public void setStartTime(long arg) {
        this.startTime = arg;
    }

    public void setLength(long arg) {
        this.length = arg;
    }

    public CloudRecordType getType() {
        return type;
    }

    public void setType(CloudRecordType type) {
        this.type = type;
    }
}
