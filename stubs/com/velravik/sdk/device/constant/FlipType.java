// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.constant.FlipType (the real SDK is not available).
package com.velravik.sdk.device.constant;

public enum FlipType {
    UPRIGHT, TURN180, HORIZONTAL, VERTICAL;
}
