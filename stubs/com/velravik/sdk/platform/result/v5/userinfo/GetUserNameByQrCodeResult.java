// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.v5.userinfo.GetUserNameByQrCodeResult (the real SDK is not available).
package com.velravik.sdk.platform.result.v5.userinfo;

public class GetUserNameByQrCodeResult {
    private String usernameV2;

    public GetUserNameByQrCodeResult() {
    }

    public String getUsernameV2() {
        return usernameV2;
    }

    public void setUsernameV2(String usernameV2) {
        this.usernameV2 = usernameV2;
    }
}
