// Stand-in for the camera platform SDK's PlatformApiResult: what the app gets from a platform call, built from the
// platform's response (subclasses read it in createBy).
package com.velravik.sdk.platform.base;

public class PlatformApiResult<T> {
    private final T response;

    public PlatformApiResult(T response) {
        this.response = response;
    }

    public T getResponse() {
        return response;
    }

    public void createBy(T response) {
    }
}
