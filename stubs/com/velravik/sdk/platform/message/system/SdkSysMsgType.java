// Stand-in for the camera platform SDK constant SdkSysMsgType: the kind of a system message.
package com.velravik.sdk.platform.message.system;

public enum SdkSysMsgType {
    DEVICE_SHARE, SUBSCRIBE_PAY_SUCCESS, SUBSCRIBE_CANCEL_SUCCESS, SUBSCRIBE_ARREARS, SUBSCRIBE_CHARGE_SUCCESS, CLOUD_EXPIRE
}
