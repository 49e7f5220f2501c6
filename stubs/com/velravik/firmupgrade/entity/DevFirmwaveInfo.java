// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.entity.DevFirmwaveInfo (the real SDK is not available).
package com.velravik.firmupgrade.entity;

public class DevFirmwaveInfo {
    private FirmwaveInfo currentFirmwaveInfo;
    private FirmwaveInfo newestFirmwaveInfo;
    private boolean needUpgrade;

    public DevFirmwaveInfo() {
    }

    public FirmwaveInfo getCurrentFirmwaveInfo() {
        return currentFirmwaveInfo;
    }

    public FirmwaveInfo getNewestFirmwaveInfo() {
        return newestFirmwaveInfo;
    }

    public boolean isNeedUpgrade() {
        return needUpgrade;
    }
}
