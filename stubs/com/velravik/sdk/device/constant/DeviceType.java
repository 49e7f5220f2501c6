// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.constant.DeviceType (the real SDK is not available).
package com.velravik.sdk.device.constant;

public enum DeviceType {
    IPC, DVR, DVR_NO_MIX_MULTI_CHANNEL, DVR_NO_MIX_NO_MULTI_CHANNEL, DVR_SPLIT, NVR, NVR_NO_MIX_MULTI_CHANNEL, NVR_NO_MIX_NO_MULTI_CHANNEL, NVR_SPLIT, GARAGE_DOOR_OPENER_WITH_CAMERA, RING, IPC_HUB;
}
