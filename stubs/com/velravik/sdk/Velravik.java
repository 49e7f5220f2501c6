// Stand-in for the camera platform / device SDK class com.velravik.sdk.Velravik (the real SDK is not available).
package com.velravik.sdk;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.platform.service.DeviceService;
import com.velravik.sdk.platform.service.PlatformDeviceInfoService;
import com.velravik.sdk.platform.service.SuspendService;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;

public class Velravik {
    private SdkManager deviceSdk;
    private SuspendService suspendService;
    private CloudService cloudService;
    private DeviceService platformDeviceService;
    private SdkBuilder builder;
    private DeviceInfoService deviceInfoService;
    private PlatformDeviceInfoService platformDeviceInfoService;
    private AccountService accountServiceV5;

    public Velravik() {
    }

    public static Velravik get() {
        return null;
    }

    public void install(SdkBuilder sdkBuilder) {
    }

    public SdkManager getDeviceSdk() {
        return deviceSdk;
    }

    public SuspendService getSuspendService() {
        return suspendService;
    }

    public CloudService getCloudService() {
        return cloudService;
    }

    public DeviceService getPlatformDeviceService() {
        return platformDeviceService;
    }

    public SdkBuilder getBuilder() {
        return builder;
    }

    public DeviceInfoService getDeviceInfoService() {
        return deviceInfoService;
    }

    public PlatformDeviceInfoService getPlatformDeviceInfoService() {
        return platformDeviceInfoService;
    }

    public void adbLog() {
    }

    public AccountService getAccountServiceV5() {
        return accountServiceV5;
    }
}
