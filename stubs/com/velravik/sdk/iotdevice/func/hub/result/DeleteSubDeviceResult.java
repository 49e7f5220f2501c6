// Stand-in for the camera platform / device SDK class com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult (the real SDK is not available).
package com.velravik.sdk.iotdevice.func.hub.result;

public class DeleteSubDeviceResult {
    public DeleteSubDeviceResult() {
    }
}
