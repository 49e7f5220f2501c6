// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.constant.base.ApiType (the real SDK is not available).
package com.velravik.sdk.platform.constant.base;

public enum ApiType {
    ;

    public static ApiType getApiType(String arg) {
        return null;
    }

    public int getNum() {
        return 0;
    }
}
