// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.SdkManager (the real SDK is not available).
package com.velravik.sdk.device;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.helper.FirmwaveHelper;
import com.velravik.sdk.device.airlink.Airlink;
import com.velravik.sdk.device.constant.AuthType;
import com.velravik.sdk.device.service.DeviceCommandService;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;

/** The device SDK of the process: who talks to the cameras, and the command service. */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    private final DeviceCommandService commandService = new DeviceCommandService();
    private String userId;
    private String userAccount;
    private String token;
    private AuthType authType;

    public static SdkManager get() {
        return INSTANCE;
    }

    /**
     * A fresh device side, as at first start: cameras back to defaults, no camera near, no firmware
     * offered or checked, no user set. For a test's fresh start (the process keeps this state).
     */
    public static void reset() {
        DeviceState.clearAll();
        Airlink.reset();
        FirmwaveChecker.clearPublished();
        FirmwaveHelper.clear();
        INSTANCE.setUser(null, null, null, null);
    }

    public DeviceCommandService command() {
        return commandService;
    }

    /** The user the cameras see on this phone's connections. */
    public synchronized void setUser(String userId, String account, String token, AuthType authType) {
        this.userId = userId;
        this.userAccount = account;
        this.token = token;
        this.authType = authType;
    }

    /** The account set by setUser, or else the signed-in platform user's account ("" when none). */
    public synchronized String getUserAccount() {
        if (userAccount != null) {
            return userAccount;
        }
        UserCache cache = UserCache.getCache();
        User user = cache == null ? null : cache.getUser();
        return user == null || user.getAccountName() == null ? "" : user.getAccountName();
    }
}
