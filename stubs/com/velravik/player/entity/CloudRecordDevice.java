// Stand-in for the camera platform / device SDK class com.velravik.player.entity.CloudRecordDevice (the real SDK is not available).
package com.velravik.player.entity;

import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import java.util.List;

public class CloudRecordDevice {
    private long timestamp;
    private List<CloudRecordPlayInfo> cloudRecordPlayInfos;
    private Device device;

    public CloudRecordDevice() {
    }

    public CloudRecordDevice(Device device, List<CloudRecordPlayInfo> list) {
    }

    public void setTimestamp(long arg) {
        this.timestamp = arg;
    }

    public List<CloudRecordPlayInfo> getCloudRecordPlayInfos() {
        return cloudRecordPlayInfos;
    }

    public Device getDevice() {
        return device;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getId() {
        return 0L;
    }

    public void setId(long arg) {
    }
}
