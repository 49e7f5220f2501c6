// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.helper.FirmwaveHelper (the real SDK is not available).
package com.velravik.firmupgrade.helper;

import android.content.Context;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;

import java.util.HashMap;
import java.util.Map;

/** The firmware answers of the last check, per account, device and part (1 device, 0 Wi-Fi module). */
public class FirmwaveHelper {
    public static final int TYPE_WIFI = 0;
    public static final int TYPE_DEVICE = 1;
    private static final Map<String, DevFirmwaveInfo> CHECKED = new HashMap<>();

    public static synchronized void clear() {
        CHECKED.clear();
    }

    public static synchronized void save(String account, String deviceId, int type, DevFirmwaveInfo info) {
        CHECKED.put(account + "/" + deviceId + "/" + type, info);
    }

    /** The last check's answer, or null when this part of the device was never checked. */
    public static synchronized DevFirmwaveInfo getDevFirmwaveInfoByType(Context context, String account, String deviceId, int type) {
        return CHECKED.get(account + "/" + deviceId + "/" + type);
    }
}
