// Stand-in for the camera platform SDK constant ShareActionType: what happened to a share, as told in a system message.
package com.velravik.sdk.platform.constant.v3.message;

public enum ShareActionType {
    OWN_SHARE_DEVICE, RECIEVER_ACCEPT, RECIEVER_REFUSE, OWNER_CANNEL_SHARE, SHARER_CANNEL_SHARE
}
