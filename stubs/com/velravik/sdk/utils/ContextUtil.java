// Stand-in for the camera platform / device SDK class com.velravik.sdk.utils.ContextUtil (the real SDK is not available).
package com.velravik.sdk.utils;

import android.content.Context;

public class ContextUtil {
    private Context context;

    public ContextUtil() {
    }

    public static ContextUtil get() {
        return null;
    }

    public Context getContext() {
        return context;
    }
}
