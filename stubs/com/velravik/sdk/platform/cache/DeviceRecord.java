// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.cache.DeviceRecord (the real SDK is not available).
package com.velravik.sdk.platform.cache;

public class DeviceRecord {
    private String likename;

    public DeviceRecord() {
    }

    public String getLikename() {
        return likename;
    }

    public void setLikename(String likename) {
        this.likename = likename;
    }
}
