// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.message.system.SdkShareSysMsg (the real SDK is not available).
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.constant.v3.message.ShareActionType;

public class SdkShareSysMsg extends SdkBaseSysMsg {
    public String deviceId;
    public String senderName;
    public String receiverName;
    public String deviceName;
    public ShareActionType shareType;
    public ShareMsgStatus status;

    public SdkShareSysMsg() {
    }
}
