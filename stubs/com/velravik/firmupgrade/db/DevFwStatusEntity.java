// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.db.DevFwStatusEntity (the real SDK is not available).
package com.velravik.firmupgrade.db;

public class DevFwStatusEntity {
    private String sQLCreateTable;

    public DevFwStatusEntity() {
    }

    public String getSQLCreateTable() {
        return sQLCreateTable;
    }
}
