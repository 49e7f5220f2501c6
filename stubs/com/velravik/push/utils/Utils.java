// Stand-in for the camera platform / device SDK class com.velravik.push.utils.Utils (the real SDK is not available).
package com.velravik.push.utils;

import android.app.Activity;

public class Utils {
    public Utils() {
    }

    public static void gotoCallPhone(Activity activity, String arg) {
    }
}
