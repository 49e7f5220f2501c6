// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.db.UserEntity (the real SDK is not available).
package com.velravik.firmupgrade.db;

public class UserEntity {
    public static String TABLE_NAME;
    private String sQLCreateTable;

    public UserEntity() {
    }

    public String getSQLCreateTable() {
        return sQLCreateTable;
    }
}
