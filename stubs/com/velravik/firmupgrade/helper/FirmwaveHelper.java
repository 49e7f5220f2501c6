// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.helper.FirmwaveHelper (the real SDK is not available).
package com.velravik.firmupgrade.helper;

import android.content.Context;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;

public class FirmwaveHelper {
    public FirmwaveHelper() {
    }

    public static DevFirmwaveInfo getDevFirmwaveInfoByType(Context context, String arg, String arg2, int arg3) {
        return null;
    }
}
