// Stand-in for the camera platform / device SDK class com.velravik.sdk.netstate.constant.NetType (the real SDK is not available).
package com.velravik.sdk.netstate.constant;

public enum NetType {
    MOBILE;
}
