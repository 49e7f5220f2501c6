// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.checker.FirmwaveChecker (the real SDK is not available).
package com.velravik.firmupgrade.checker;

import android.content.Context;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import java.util.List;
import rx.Observable;

public class FirmwaveChecker {
    public FirmwaveChecker() {
    }

    public static Observable<List<DevFirmwaveInfo>> checkFirmwave(Context context, String arg, List<String> list, int arg2) {
        return Observable.empty();
    }
}
