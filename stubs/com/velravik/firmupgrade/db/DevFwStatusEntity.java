// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.db.DevFwStatusEntity (the real SDK is not available).
package com.velravik.firmupgrade.db;

/** The upgrade status of one device of an account. */
public class DevFwStatusEntity {
    public static String TABLE_NAME = "dev_fw_status";

    public String getSQLCreateTable() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (account TEXT NOT NULL REFERENCES user(account) ON DELETE CASCADE, device_id TEXT NOT NULL, status INTEGER NOT NULL, PRIMARY KEY (account, device_id))";
    }
}
