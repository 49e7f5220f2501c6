// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.constant.DnsType (the real SDK is not available).
package com.velravik.sdk.device.constant;

public enum DnsType {
    DHCP, MANUAL;
}
