// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.base.PlatformApiResult (the real SDK is not available).
package com.velravik.sdk.platform.base;

public class PlatformApiResult<T> {
    public PlatformApiResult() {
    }

    public PlatformApiResult(T arg) {
    }

    public void createBy(T arg) {
    }
}
