// Stand-in for the camera platform / device SDK class com.velravik.sdk.push.DanaPushService (the real SDK is not available).
package com.velravik.sdk.push;

import android.content.Context;

public class DanaPushService {
    public DanaPushService() {
    }

    public static void startService(Context context) {
    }

    public static void stopService(Context context) {
    }
}
