// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo (the real SDK is not available).
package com.velravik.sdk.platform.entity.deviceinfo;

public class DeviceBaseInfo {
    private String photoPath;
    private String factoryName;
    private String productMode;
    private String sn;

    public DeviceBaseInfo() {
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getProductMode() {
        return productMode;
    }

    public String getSn() {
        return sn;
    }
}
