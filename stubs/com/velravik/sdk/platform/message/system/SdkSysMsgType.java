// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.message.system.SdkSysMsgType (the real SDK is not available).
package com.velravik.sdk.platform.message.system;

public enum SdkSysMsgType {
    SUBSCRIBE_PAY_SUCCESS, SUBSCRIBE_CANCEL_SUCCESS, SUBSCRIBE_ARREARS, SUBSCRIBE_CHARGE_SUCCESS;
}
