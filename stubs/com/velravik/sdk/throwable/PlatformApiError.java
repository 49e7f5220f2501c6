// Stand-in for the camera platform / device SDK class com.velravik.sdk.throwable.PlatformApiError (the real SDK is not available).
package com.velravik.sdk.throwable;

public class PlatformApiError extends RuntimeException {
    private int platformErrorCode;
    private String errorDescription;

    public PlatformApiError() {
    }

    public int getPlatformErrorCode() {
        return platformErrorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
