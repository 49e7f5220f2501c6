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

    public void setUserLikeName(String userLikeName) {
        this.userLikeName = userLikeName;
    }

    public void setUserAcc(String userAcc) {
        this.userAcc = userAcc;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setShareTime(long shareTime) {
        this.shareTime = shareTime;
    }

    public void setIsConfirm(int isConfirm) {
        this.isConfirm = isConfirm;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
