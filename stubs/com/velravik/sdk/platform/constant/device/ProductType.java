// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.constant.device.ProductType (the real SDK is not available).
package com.velravik.sdk.platform.constant.device;

public enum ProductType {
    IPC, DVR, NVR, VISUAL_GARAGE_DOOR, DOORBELL, SYLPH, SMART_LOCK, HUB;

    public String getType() {
        return null;
    }
}
