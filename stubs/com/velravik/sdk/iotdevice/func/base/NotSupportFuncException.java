// Stand-in for the camera platform / device SDK class com.velravik.sdk.iotdevice.func.base.NotSupportFuncException (the real SDK is not available).
package com.velravik.sdk.iotdevice.func.base;

public class NotSupportFuncException extends Exception {
    public NotSupportFuncException() {
    }
}
