// Stand-in for the camera platform SDK's NetStateBaseUtil: the phone's network connection, read from the system's
// ConnectivityManager through the context the SDK was installed with.
package com.velravik.sdk.netstate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.utils.ContextUtil;

public class NetStateBaseUtil {
    private static NetworkInfo active() {
        Context context = ContextUtil.get().getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static NetType getNetType() {
        NetworkInfo info = active();
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetType.MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetType.ETHERNET;
            default:
                return NetType.NONE;
        }
    }

    public static boolean isMobileConnected() {
        return getNetType() == NetType.MOBILE;
    }

    public static boolean isWifiConnected() {
        return getNetType() == NetType.WIFI;
    }
}
