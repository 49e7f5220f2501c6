// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.message.system.ShareMsgStatus (the real SDK is not available).
package com.velravik.sdk.platform.message.system;

public enum ShareMsgStatus {
    UNHANDLED, AGREED, REFUSED, TIMEOUT;
}
