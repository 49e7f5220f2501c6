// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.db.UpgradeEntity (the real SDK is not available).
package com.velravik.firmupgrade.db;

/** An upgrade in progress on a device. */
public class UpgradeEntity {
    public static String TABLE_NAME = "upgrade";

    public String getSQLCreateTable() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (device_id TEXT PRIMARY KEY, upgrade_type INTEGER NOT NULL, rom_version TEXT NOT NULL, start_time INTEGER NOT NULL)";
    }
}
