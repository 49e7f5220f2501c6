// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.entity.cloud.SignInfo (the real SDK is not available).
package com.velravik.sdk.platform.entity.cloud;

public class SignInfo {
    private String name;
    private String sign;
    private long size;
    private int ret_code;

    public SignInfo() {
    }

    public String getName() {
        return name;
    }

    public String getSign() {
        return sign;
    }

    public long getSize() {
        return size;
    }

    public int getRet_code() {
        return ret_code;
    }
}
