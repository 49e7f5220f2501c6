// Stand-in for the camera platform / device SDK class com.velravik.sdk.cloud.v5.AutoPayHelper (the real SDK is not available).
package com.velravik.sdk.cloud.v5;

public class AutoPayHelper {
    public AutoPayHelper() {
    }

    public static void checkAutoPay() {
    }
}
