// Stand-in for the push SDK's PushUtils: installs push for the app (with or without Google's push); here it starts
// the SDK's push service on the in-memory platform.
package com.velravik.push.utils;

import android.content.Context;

import com.velravik.sdk.push.DanaPushService;

public class PushUtils {
    public static void installPush(Context context, String token, boolean useGooglePush) {
        DanaPushService.startService(context);
    }
}
