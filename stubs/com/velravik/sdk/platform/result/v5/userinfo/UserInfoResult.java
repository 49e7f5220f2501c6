// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult (the real SDK is not available).
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.entity.user.UserInfo;

public class UserInfoResult {
    private UserInfo userInfo;

    public UserInfoResult() {
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
