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

    public void setName(String name) {
        this.name = name;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setRet_code(int ret_code) {
        this.ret_code = ret_code;
    }
}
