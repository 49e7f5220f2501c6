// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.db.UserEntity (the real SDK is not available).
package com.velravik.firmupgrade.db;

/** A signed-in account whose devices' firmware is tracked. */
public class UserEntity {
    public static String TABLE_NAME = "user";

    public String getSQLCreateTable() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (account TEXT PRIMARY KEY)";
    }
}
