// Stand-in for the camera platform SDK's push service: while started, the platform's new alarm and system messages
// for the signed-in user reach the phone as the SDK's local push broadcasts (see PlatformStore). No network.
package com.velravik.sdk.push;

import android.content.Context;

import com.velravik.sdk.platform.PlatformStore;

public class DanaPushService {
    public static void startService(Context context) {
        PlatformStore.setPushStarted(true);
    }

    public static void stopService(Context context) {
        PlatformStore.setPushStarted(false);
    }
}
