// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.constant.IpType (the real SDK is not available).
package com.velravik.sdk.device.constant;

public enum IpType {
    DHCP, MANUAL;
}
