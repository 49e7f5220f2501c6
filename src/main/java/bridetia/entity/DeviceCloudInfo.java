/*
 * Plain holder pairing a device id with its Device, a CloudDetailState, a used flag and a
 * UserCloudInfo. DeviceCloudCache keys entries by the id and overwrites the other four fields in
 * place when newer data arrives, and CloudAndSdPresenter picks view callbacks from the state.
 */
package bridetia.entity;

import bridetia.constant.CloudDetailState;

import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.entity.device.Device;

public class DeviceCloudInfo{

    private CloudDetailState cloudState;
    /**
     * Stored separately from cloudInfo; DeviceCloudCache sets it from the use type only when it
     * refreshes an existing entry.
     */
    private boolean isUsed;
    private String deviceId;
    private Device device;
    private UserCloudInfo cloudInfo;

    public void update(DeviceCloudInfo info) {
    }

    public CloudDetailState getCloudState() {
        return cloudState;
    }

    public void setCloudState(CloudDetailState cloudState) {
        this.cloudState = cloudState;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    public UserCloudInfo getCloudInfo() {
        return cloudInfo;
    }

    public void setCloudInfo(UserCloudInfo cloudInfo) {
        this.cloudInfo = cloudInfo;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

}
