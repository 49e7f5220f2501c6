// Stand-in for the camera platform / device SDK class com.velravik.sdk.utils.PhoneUtil (the real SDK is not available).
package com.velravik.sdk.utils;

public class PhoneUtil {
    public PhoneUtil() {
    }

    public static String getAppDid() {
        return null;
    }
}
