// Stand-in for the camera platform / device SDK class com.velravik.sdk.utils.MetaDataUtil (the real SDK is not available).
package com.velravik.sdk.utils;

import android.content.Context;

public class MetaDataUtil {
    public MetaDataUtil() {
    }

    public static String getCoreCode(Context context) {
        return null;
    }

    public static String getClientId(Context context) {
        return null;
    }

    public static String getApiType(Context context) {
        return null;
    }
}
