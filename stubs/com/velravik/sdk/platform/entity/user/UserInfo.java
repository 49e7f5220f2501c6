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

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
