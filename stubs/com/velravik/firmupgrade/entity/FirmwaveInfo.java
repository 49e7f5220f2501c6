// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.entity.FirmwaveInfo (the real SDK is not available).
package com.velravik.firmupgrade.entity;

/** One firmware version: its number, what it changes and whether it must be installed. */
public class FirmwaveInfo {
    private final String romVersion;
    private final String romChangeLog;
    private final boolean forceUpdate;

    public FirmwaveInfo(String romVersion, String romChangeLog, boolean forceUpdate) {
        this.romVersion = romVersion;
        this.romChangeLog = romChangeLog;
        this.forceUpdate = forceUpdate;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public String getRomChangeLog() {
        return romChangeLog;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
