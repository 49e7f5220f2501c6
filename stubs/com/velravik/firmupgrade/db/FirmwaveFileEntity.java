// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.db.FirmwaveFileEntity (the real SDK is not available).
package com.velravik.firmupgrade.db;

public class FirmwaveFileEntity {
    private String sQLCreateTable;

    public FirmwaveFileEntity() {
    }

    public String getSQLCreateTable() {
        return sQLCreateTable;
    }
}
