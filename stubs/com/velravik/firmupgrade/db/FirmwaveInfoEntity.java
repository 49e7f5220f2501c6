// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.db.FirmwaveInfoEntity (the real SDK is not available).
package com.velravik.firmupgrade.db;

public class FirmwaveInfoEntity {
    private String sQLCreateTable;

    public FirmwaveInfoEntity() {
    }

    public String getSQLCreateTable() {
        return sQLCreateTable;
    }
}
