// Stand-in for the camera platform SDK's DeviceChannel: one channel of one device, as cloud calls address it.
package com.velravik.sdk.platform.entity.cloud;

public class DeviceChannel {
    private final String deviceId;
    private final int channel;

    public DeviceChannel(String deviceId, int channel) {
        this.deviceId = deviceId;
        this.channel = channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getChannel() {
        return channel;
    }
}
