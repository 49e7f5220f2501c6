// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetBatteryStatusResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetBatteryStatusResponse extends BaseCmdResponse {
    private int battery_size;
    private int battery_free;

    public GetBatteryStatusResponse(int batterySize, int batteryFree) {
        this.battery_size = batterySize;
        this.battery_free = batteryFree;
    }

    public int getBattery_size() {
        return battery_size;
    }

    public int getBattery_free() {
        return battery_free;
    }
}
