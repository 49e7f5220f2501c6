// Stand-in for the camera platform / device SDK class com.velravik.sdk.push.permission.DanaPermission (the real SDK is not available).
package com.velravik.sdk.push.permission;

public class DanaPermission {
    private int appType;
    private int apiType;

    public DanaPermission() {
    }

    public static DanaPermission getInstance() {
        return null;
    }

    public int getAppType() {
        return appType;
    }

    public int getApiType() {
        return apiType;
    }
}
