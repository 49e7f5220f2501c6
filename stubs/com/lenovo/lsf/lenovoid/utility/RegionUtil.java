// Stands in for the sign-in SDK's overseas check (the same flag as ConnectivityUtils.isOverseas).
package com.lenovo.lsf.lenovoid.utility;

import android.content.Context;

public final class RegionUtil {
    private RegionUtil() {
    }

    public static boolean isOversea(Context context) {
        return ConnectivityUtils.isOverseas(context);
    }

    public static boolean isOverseas(Context context) {
        return ConnectivityUtils.isOverseas(context);
    }
}
