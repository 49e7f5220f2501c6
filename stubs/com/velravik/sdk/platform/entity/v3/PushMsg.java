// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.entity.v3.PushMsg (the real SDK is not available).
package com.velravik.sdk.platform.entity.v3;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import java.io.Serializable;

public class PushMsg implements Serializable {
    private String recordPath;
    private long createTime;
    private int channel;
    private int recordTimeLen;
    private String deviceId;
    private PushMsgType msgType;
    private String alarmDeviceId;
    private String msgId;
    private boolean hasAttachment;
    private String attPath;

    public PushMsg() {
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String arg) {
        this.recordPath = arg;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getChannel() {
        return channel;
    }

    public int getRecordTimeLen() {
        return recordTimeLen;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public PushMsgType getMsgType() {
        return msgType;
    }

    public String getAlarmDeviceId() {
        return alarmDeviceId;
    }

    public String getMsgId() {
        return msgId;
    }

    public boolean isHasAttachment() {
        return hasAttachment;
    }

    public String getAttPath() {
        return attPath;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setRecordTimeLen(int recordTimeLen) {
        this.recordTimeLen = recordTimeLen;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMsgType(PushMsgType msgType) {
        this.msgType = msgType;
    }

    public void setAlarmDeviceId(String alarmDeviceId) {
        this.alarmDeviceId = alarmDeviceId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public void setAttPath(String attPath) {
        this.attPath = attPath;
    }
}
