// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.entity.deviceinfo.SharedUserInfo (the real SDK is not available).
package com.velravik.sdk.platform.entity.deviceinfo;

import java.io.Serializable;

public class SharedUserInfo implements Serializable {
    private String userLikeName;
    private String userAcc;
    private String userId;
    private long shareTime;
    private int isConfirm;
    private String photoPath;

    public SharedUserInfo() {
    }

    public String getUserLikeName() {
        return userLikeName;
    }

    public String getUserAcc() {
        return userAcc;
    }

    public String getUserId() {
        return userId;
    }

    public long getShareTime() {
        return shareTime;
    }

    public int getIsConfirm() {
        return isConfirm;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
