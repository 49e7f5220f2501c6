// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.cloud.GetDeviceServersResult (the real SDK is not available).
package com.velravik.sdk.platform.result.cloud;

public class GetDeviceServersResult {
    public GetDeviceServersResult() {
    }
}
