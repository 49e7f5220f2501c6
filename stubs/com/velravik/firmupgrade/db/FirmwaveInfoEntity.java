// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.db.FirmwaveInfoEntity (the real SDK is not available).
package com.velravik.firmupgrade.db;

/** A firmware version offered for a device part (1 device, 0 Wi-Fi module). */
public class FirmwaveInfoEntity {
    public static String TABLE_NAME = "firmwave_info";

    public String getSQLCreateTable() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (device_id TEXT NOT NULL, type INTEGER NOT NULL, rom_version TEXT NOT NULL, change_log TEXT, force_update INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (device_id, type))";
    }
}
