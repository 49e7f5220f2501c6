// Stand-in for the camera platform / device SDK class com.velravik.player.entity.SdRecord (the real SDK is not available).
package com.velravik.player.entity;

/** One SD-card recording to play: its id, channel and start time. */
public class SdRecord {
    private int channelNum;
    private String id;
    private long startTime;

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int arg) {
        this.channelNum = arg;
    }

    public String getId() {
        return id;
    }

    public void setId(String arg) {
        this.id = arg;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long arg) {
        this.startTime = arg;
    }
}
