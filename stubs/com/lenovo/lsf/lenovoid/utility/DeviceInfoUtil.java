// Stands in for the sign-in SDK's calling code (the area code picked on the screens) and its
// choice of account store (this app keeps its own session).
package com.lenovo.lsf.lenovoid.utility;

import android.content.Context;

public final class DeviceInfoUtil {
    private DeviceInfoUtil() {
    }

    public static String getCallingCode() {
        return DeviceUtil.getAreaCode();
    }

    public static boolean useSharedAccount(Context context) {
        return DeviceUtil.useSystemAccount(context);
    }
}
