// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.db.FirmwaveFileEntity (the real SDK is not available).
package com.velravik.firmupgrade.db;

/** A downloaded firmware file. */
public class FirmwaveFileEntity {
    public static String TABLE_NAME = "firmwave_file";

    public String getSQLCreateTable() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (rom_version TEXT PRIMARY KEY, path TEXT NOT NULL, size INTEGER NOT NULL, md5 TEXT)";
    }
}
