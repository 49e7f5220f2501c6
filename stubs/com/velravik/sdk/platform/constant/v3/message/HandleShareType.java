// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.constant.v3.message.HandleShareType (the real SDK is not available).
package com.velravik.sdk.platform.constant.v3.message;

public enum HandleShareType {
    AGREE, REFUSE;
}
