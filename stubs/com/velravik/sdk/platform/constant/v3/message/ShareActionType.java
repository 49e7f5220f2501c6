// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.constant.v3.message.ShareActionType (the real SDK is not available).
package com.velravik.sdk.platform.constant.v3.message;

public enum ShareActionType {
    OWN_SHARE_DEVICE, OWNER_CANNEL_SHARE, RECIEVER_ACCEPT, RECIEVER_REFUSE, SHARER_CANNEL_SHARE;
}
