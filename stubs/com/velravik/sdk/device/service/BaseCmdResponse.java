// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.BaseCmdResponse (the real SDK is not available).
package com.velravik.sdk.device.service;

/**
 * The answer of a device command. Code 0 is success; a failed command delivers one of these with its
 * error code through onError, which is why it is a Throwable.
 */
public class BaseCmdResponse extends RuntimeException {
    private int code;

    public BaseCmdResponse() {
    }

    public BaseCmdResponse(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + (getMessage() == null ? "" : ", " + getMessage()) + "}";
    }
}
