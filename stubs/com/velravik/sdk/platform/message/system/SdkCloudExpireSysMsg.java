// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.message.system.SdkCloudExpireSysMsg (the real SDK is not available).
package com.velravik.sdk.platform.message.system;

public class SdkCloudExpireSysMsg extends SdkBaseSysMsg {
    public String device_name;

    public SdkCloudExpireSysMsg() {
    }
}
