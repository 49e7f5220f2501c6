// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.message.system.SdkBaseSysMsg (the real SDK is not available).
package com.velravik.sdk.platform.message.system;

import java.io.Serializable;

public class SdkBaseSysMsg implements Serializable {
    public String msgId;
    public long createTime;
    public SdkSysMsgType msgType;

    public SdkBaseSysMsg() {
    }
}
