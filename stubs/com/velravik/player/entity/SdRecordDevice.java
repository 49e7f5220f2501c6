// Stand-in for the camera platform / device SDK class com.velravik.player.entity.SdRecordDevice (the real SDK is not available).
package com.velravik.player.entity;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/** A player source: SD-card recordings of one device. */
public class SdRecordDevice {
    private final Device device;
    private final List<SdRecord> sdRecords;

    public SdRecordDevice(Device device, List<SdRecord> sdRecords) {
        this.device = device;
        this.sdRecords = sdRecords;
    }

    public Device getDevice() {
        return device;
    }

    public List<SdRecord> getSdRecords() {
        return sdRecords;
    }
}
