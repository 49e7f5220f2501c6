// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.entity.user.UserInfo (the real SDK is not available).
package com.velravik.sdk.platform.entity.user;

public class UserInfo {
    private String alias;
    private String photoUrl;
    private String userName;

    public UserInfo() {
    }

    public String getAlias() {
        return alias;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getUserName() {
        return userName;
    }
}
