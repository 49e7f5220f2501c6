// Stand-in for the camera platform / device SDK class com.velravik.sdk.utils.LanguageUtil (the real SDK is not available).
package com.velravik.sdk.utils;

import android.content.Context;

public class LanguageUtil {
    public LanguageUtil() {
    }

    public static String getLanguage(Context context) {
        return null;
    }

    public static String getCurrentSystemLanguage(Context context) {
        return null;
    }

    public static String cloudLanguage(Context context) {
        return null;
    }
}
