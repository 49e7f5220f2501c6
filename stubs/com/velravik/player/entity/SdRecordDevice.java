// Stand-in for the camera platform / device SDK class com.velravik.player.entity.SdRecordDevice (the real SDK is not available).
package com.velravik.player.entity;

import com.velravik.sdk.platform.entity.device.Device;
import java.util.List;

public class SdRecordDevice {
    public SdRecordDevice() {
    }

    public SdRecordDevice(Device device, List<SdRecord> list) {
    }
}
