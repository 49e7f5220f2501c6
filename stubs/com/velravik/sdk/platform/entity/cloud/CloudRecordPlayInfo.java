// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo (the real SDK is not available).
package com.velravik.sdk.platform.entity.cloud;

public class CloudRecordPlayInfo {
    private long startTime;
    private String id;
    private int type;
    private int channel;
    private SignInfo signInfo;
    private long offset;
    private int timeLen;
    private String bucket;
    private String host;
    private String path;
    private long size;

    public CloudRecordPlayInfo() {
    }

    public long getStartTime() {
        return startTime;
    }

    public void setId(String arg) {
        this.id = arg;
    }

    public void setType(int arg) {
        this.type = arg;
    }

    public void setChannel(int arg) {
        this.channel = arg;
    }

    public void setSignInfo(SignInfo signInfo) {
        this.signInfo = signInfo;
    }

    public void setOffset(long arg) {
        this.offset = arg;
    }

    public void setStartTime(long arg) {
        this.startTime = arg;
    }

    public void setTimeLen(int arg) {
        this.timeLen = arg;
    }

    public String getId() {
        return id;
    }

    public void setBucket(String arg) {
        this.bucket = arg;
    }

    public void setHost(String arg) {
        this.host = arg;
    }

    public void setPath(String arg) {
        this.path = arg;
    }

    public void setSize(long arg) {
        this.size = arg;
    }

    public int getType() {
        return type;
    }

    public int getChannel() {
        return channel;
    }

    public SignInfo getSignInfo() {
        return signInfo;
    }

    public long getOffset() {
        return offset;
    }

    public int getTimeLen() {
        return timeLen;
    }

    public String getBucket() {
        return bucket;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
