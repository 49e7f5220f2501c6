// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.entity.v5.DeviceSharedUserInfo (the real SDK is not available).
package com.velravik.sdk.platform.entity.v5;

import java.util.List;

public class DeviceSharedUserInfo {
    private String userAccount;
    private List<String> deviceIdList;

    public DeviceSharedUserInfo() {
    }

    public String getUserAccount() {
        return userAccount;
    }

    public List<String> getDeviceIdList() {
        return deviceIdList;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setDeviceIdList(List<String> deviceIdList) {
        this.deviceIdList = deviceIdList;
    }
}
