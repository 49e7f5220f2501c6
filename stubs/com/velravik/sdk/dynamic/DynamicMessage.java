// Stand-in for the camera platform SDK's DynamicMessage: one alarm message inside a merged group of the feed.
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.entity.v3.PushMsg;

public class DynamicMessage {
    public String pushId;
    public long createTime;
    public boolean hasAtt;
    public String attPath;
    public String deviceId;
    private final PushMsg pushMsg;

    public DynamicMessage(PushMsg msg) {
        pushMsg = msg;
        pushId = msg.getMsgId();
        createTime = msg.getCreateTime();
        hasAtt = msg.isHasAttachment();
        attPath = msg.getAttPath();
        deviceId = msg.getDeviceId();
    }

    public PushMsg castToPushMsg() {
        return pushMsg;
    }
}
