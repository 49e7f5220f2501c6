// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.device.SetSuspendResult (the real SDK is not available).
package com.velravik.sdk.platform.result.device;

public class SetSuspendResult {
    public SetSuspendResult() {
    }
}
