// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.entity.FirmwaveInfo (the real SDK is not available).
package com.velravik.firmupgrade.entity;

public class FirmwaveInfo {
    private String romVersion;
    private String romChangeLog;
    private boolean forceUpdate;

    public FirmwaveInfo() {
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
