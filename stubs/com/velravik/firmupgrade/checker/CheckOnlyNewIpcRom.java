// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.checker.CheckOnlyNewIpcRom (the real SDK is not available).
package com.velravik.firmupgrade.checker;

import android.content.Context;

import com.velravik.firmupgrade.util.UpgradeTypeUtil;

import java.util.Collections;
import java.util.List;

/** Checks the firmware of the given cameras, each on its own upgrade path, keeping the answers. */
public class CheckOnlyNewIpcRom {
    public static void checkRom(Context context, String account, List<String> deviceIds) {
        for (String id : deviceIds) {
            FirmwaveChecker.check(account, Collections.singletonList(id), UpgradeTypeUtil.getUpgradeType(id));
        }
    }
}
