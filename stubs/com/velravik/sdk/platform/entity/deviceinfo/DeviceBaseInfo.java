// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo (the real SDK is not available).
package com.velravik.sdk.platform.entity.deviceinfo;

public class DeviceBaseInfo {
    private String deviceId;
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

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setProductMode(String productMode) {
        this.productMode = productMode;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
