// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.BaseCmdResponse (the real SDK is not available).
package com.velravik.sdk.device.service;

public class BaseCmdResponse extends RuntimeException {
    private int code;

    public BaseCmdResponse() {
    }

    public int getCode() {
        return code;
    }
}
