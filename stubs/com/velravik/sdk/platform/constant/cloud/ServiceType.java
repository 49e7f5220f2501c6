// Stand-in for the camera platform SDK constant ServiceType: the cloud service class of a device.
package com.velravik.sdk.platform.constant.cloud;

public enum ServiceType {
    ALL(0), IPCAM(1), DVR_NVR(2), DOORBELL(3), GARAGE_DOOR(4), PERSONAL_CLOUD_STORAGE(5);

    private final int num;

    ServiceType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
