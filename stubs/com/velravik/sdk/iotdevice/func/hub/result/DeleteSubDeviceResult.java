// Stand-in for the camera platform SDK's DeleteSubDeviceResult: the answer to removing a hub's device.
package com.velravik.sdk.iotdevice.func.hub.result;

public class DeleteSubDeviceResult {
    public DeleteSubDeviceResult() {
    }
}
