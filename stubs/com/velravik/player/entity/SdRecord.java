// Stand-in for the camera platform / device SDK class com.velravik.player.entity.SdRecord (the real SDK is not available).
package com.velravik.player.entity;

public class SdRecord {
    private int channelNum;
    private String id;
    private long startTime;

    public SdRecord() {
    }

    public void setChannelNum(int arg) {
        this.channelNum = arg;
    }

    public void setId(String arg) {
        this.id = arg;
    }

    public void setStartTime(long arg) {
        this.startTime = arg;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getId() {
        return id;
    }
}
