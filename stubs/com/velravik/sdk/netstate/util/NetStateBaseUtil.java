// Stand-in for the camera platform / device SDK class com.velravik.sdk.netstate.util.NetStateBaseUtil (the real SDK is not available).
package com.velravik.sdk.netstate.util;

import com.velravik.sdk.netstate.constant.NetType;

public class NetStateBaseUtil {
    public NetStateBaseUtil() {
    }

    public static NetType getNetType() {
        return null;
    }

    public static boolean isMobileConnected() {
        return false;
    }

    public static boolean isWifiConnected() {
        return false;
    }
}
