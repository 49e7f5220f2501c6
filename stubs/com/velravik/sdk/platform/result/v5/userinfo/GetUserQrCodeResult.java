// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.v5.userinfo.GetUserQrCodeResult (the real SDK is not available).
package com.velravik.sdk.platform.result.v5.userinfo;

public class GetUserQrCodeResult {
    private String qrcode;

    public GetUserQrCodeResult() {
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
