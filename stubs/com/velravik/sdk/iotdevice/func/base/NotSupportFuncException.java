// Stand-in for the camera platform SDK's NotSupportFuncException: a function installed on a device that lacks it.
package com.velravik.sdk.iotdevice.func.base;

public class NotSupportFuncException extends Exception {
    public NotSupportFuncException(String message) {
        super(message);
    }
}
