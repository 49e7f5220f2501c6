// Stand-in for the camera platform SDK constant ProductType: the product classes a device belongs to.
package com.velravik.sdk.platform.constant.device;

public enum ProductType {
    IPC("ipc"), DVR("dvr"), NVR("nvr"), DOORBELL("doorbell"), HUB("hub"), SMART_LOCK("smart_lock"),
    SYLPH("sylph"), VISUAL_GARAGE_DOOR("visual_garage_door");

    private final String type;

    ProductType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
