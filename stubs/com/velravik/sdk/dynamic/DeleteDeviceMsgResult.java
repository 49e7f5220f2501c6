// Stand-in for the camera platform / device SDK class com.velravik.sdk.dynamic.DeleteDeviceMsgResult (the real SDK is not available).
package com.velravik.sdk.dynamic;

public class DeleteDeviceMsgResult {
    public DeleteDeviceMsgResult() {
    }
}
