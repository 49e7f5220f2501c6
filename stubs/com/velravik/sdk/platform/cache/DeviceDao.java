// Stand-in for the camera platform SDK's DeviceDao: the SDK's record of the devices it has seen, kept beyond a
// sign-out so that a push for a device can still be named. Here it reads the platform's device of that id.
package com.velravik.sdk.platform.cache;

import com.velravik.sdk.platform.PlatformStore;
import com.velravik.sdk.platform.entity.device.Device;

public class DeviceDao {
    private static final DeviceDao INSTANCE = new DeviceDao();

    public static DeviceDao getInstance() {
        return INSTANCE;
    }

    public DeviceRecord getDeviceById(String deviceId) {
        Device device = PlatformStore.device(deviceId);
        if (device == null) {
            return null;
        }
        DeviceRecord record = new DeviceRecord();
        record.setLikename(device.getAlias());
        return record;
    }
}
