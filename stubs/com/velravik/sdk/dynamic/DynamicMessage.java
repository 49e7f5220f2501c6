// Stand-in for the camera platform / device SDK class com.velravik.sdk.dynamic.DynamicMessage (the real SDK is not available).
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.entity.v3.PushMsg;

public class DynamicMessage {
    public String pushId;
    public long createTime;
    public boolean hasAtt;
    public String attPath;
    public String deviceId;

    public DynamicMessage() {
    }

    public PushMsg castToPushMsg() {
        return null;
    }
}
