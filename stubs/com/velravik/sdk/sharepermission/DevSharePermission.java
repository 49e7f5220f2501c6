// Stand-in for the camera platform / device SDK class com.velravik.sdk.sharepermission.DevSharePermission (the real SDK is not available).
package com.velravik.sdk.sharepermission;

import java.util.List;

public class DevSharePermission {
    private DevSharePermission newObj;
    private int permissionValue;
    private int status;
    private int type;

    public DevSharePermission() {
    }

    public DevSharePermission getNewObj() {
        return newObj;
    }

    public static String convertToJsonStr(List<DevSharePermission> list) {
        return null;
    }

    public int getPermissionValue() {
        return permissionValue;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getUpdateTime() {
        return 0;
    }

    public void setUpdateTime(long arg) {
    }

    public void setStatus(int arg) {
        this.status = arg;
    }
}
