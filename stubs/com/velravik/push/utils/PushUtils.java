// Stand-in for the camera platform / device SDK class com.velravik.push.utils.PushUtils (the real SDK is not available).
package com.velravik.push.utils;

import android.content.Context;

public class PushUtils {
    public PushUtils() {
    }

    public static void installPush(Context context, String arg, boolean arg2) {
    }
}
