// Stand-in for the camera platform / device SDK class com.velravik.firmupgrade.checker.CheckOnlyNewIpcRom (the real SDK is not available).
package com.velravik.firmupgrade.checker;

import android.content.Context;
import java.util.List;

public class CheckOnlyNewIpcRom {
    public CheckOnlyNewIpcRom() {
    }

    public static void checkRom(Context context, String arg, List<String> list) {
    }
}
