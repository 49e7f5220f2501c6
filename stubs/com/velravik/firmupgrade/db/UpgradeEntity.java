// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.db.UpgradeEntity (the real SDK is not available).
package com.velravik.firmupgrade.db;

public class UpgradeEntity {
    private String sQLCreateTable;

    public UpgradeEntity() {
    }

    public String getSQLCreateTable() {
        return sQLCreateTable;
    }
}
