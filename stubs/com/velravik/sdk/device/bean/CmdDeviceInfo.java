// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.bean.CmdDeviceInfo (the real SDK is not available).
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;

/** Addresses a device command: which device, its type, name and password. */
public class CmdDeviceInfo {
    private String device_id;
    private String device_name;
    private String device_pass;
    private DeviceType device_type;
    private LiveType live_type;

    public CmdDeviceInfo() {
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String arg) {
        this.device_id = arg;
    }

    public void setDevice_name(String arg) {
        this.device_name = arg;
    }

    public void setDevice_pass(String arg) {
        this.device_pass = arg;
    }

    public void setDevice_type(DeviceType deviceType) {
        this.device_type = deviceType;
    }

    public void setLive_type(LiveType liveType) {
        this.live_type = liveType;
    }
}
