// Stand-in for the camera platform SDK's entry point Velravik: holds the builder it was installed with and hands out
// the platform services (all working on the in-memory platform, PlatformStore) and the device SDK.
package com.velravik.sdk;

import android.util.Log;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.platform.service.DeviceService;
import com.velravik.sdk.platform.service.PlatformDeviceInfoService;
import com.velravik.sdk.platform.service.SuspendService;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.utils.LogFileUtil;

public class Velravik {
    private static final Velravik INSTANCE = new Velravik();
    private volatile SdkBuilder builder;

    public static Velravik get() {
        return INSTANCE;
    }

    public void install(SdkBuilder builder) {
        this.builder = builder;
    }

    public SdkBuilder getBuilder() {
        return builder;
    }

    public SdkManager getDeviceSdk() {
        return SdkManager.get();
    }

    public SuspendService getSuspendService() {
        return SuspendService.getService();
    }

    public CloudService getCloudService() {
        return CloudService.getService();
    }

    public DeviceService getPlatformDeviceService() {
        return DeviceService.getService();
    }

    public DeviceInfoService getDeviceInfoService() {
        return DeviceInfoService.getDeviceInfoService();
    }

    public PlatformDeviceInfoService getPlatformDeviceInfoService() {
        return PlatformDeviceInfoService.getService();
    }

    public AccountService getAccountServiceV5() {
        return AccountService.getService();
    }

    /** Writes the SDK's log state to the system log (adb logcat). */
    public void adbLog() {
        Log.i("Velravik", "client " + (builder == null ? null : builder.getClientId()) + ", log to file "
                + LogFileUtil.getSaveFileStatus());
    }
}
