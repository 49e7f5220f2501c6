// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.entity.DevFirmwaveInfo (the real SDK is not available).
package com.velravik.firmupgrade.entity;

/** A device's (or its Wi-Fi module's) installed firmware and the newest one offered for it. */
public class DevFirmwaveInfo {
    private final String deviceId;
    private final FirmwaveInfo currentFirmwaveInfo;
    private final FirmwaveInfo newestFirmwaveInfo;

    public DevFirmwaveInfo(String deviceId, FirmwaveInfo current, FirmwaveInfo newest) {
        this.deviceId = deviceId;
        this.currentFirmwaveInfo = current;
        this.newestFirmwaveInfo = newest;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public FirmwaveInfo getCurrentFirmwaveInfo() {
        return currentFirmwaveInfo;
    }

    public FirmwaveInfo getNewestFirmwaveInfo() {
        return newestFirmwaveInfo;
    }

    public boolean isNeedUpgrade() {
        return !newestFirmwaveInfo.getRomVersion().equals(currentFirmwaveInfo.getRomVersion());
    }
}
