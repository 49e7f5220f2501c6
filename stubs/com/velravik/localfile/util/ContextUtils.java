// Stand-in for the camera platform / device SDK class com.velravik.localfile.util.ContextUtils (the real SDK is not available).
package com.velravik.localfile.util;

import android.content.Context;

public class ContextUtils {
    public ContextUtils() {
    }

    public static int dp2px(Context context, float arg) {
        return 0;
    }

    public static int screenWidth(Context context) {
        return 0;
    }

    public static float screenHeight(Context context) {
        return 0f;
    }
}
