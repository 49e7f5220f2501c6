// Stands in for the sign-in SDK's mode switches, read from the config the app writes before it
// calls the SDK (SharedPreferences "idsdk_config", key "lenovoid:oversea").
//
// isConnected: the login screen's watchers and AccountBindingTask use it to tell the overseas /
// e-mail mode (account typed in the first field, both fields needed) from the domestic phone
// mode (number typed in the second field); it answers the overseas flag.
package com.lenovo.lsf.lenovoid.utility;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ConnectivityUtils {
    private ConnectivityUtils() {
    }

    public static boolean isOverseas(Context context) {
        return context.getSharedPreferences("idsdk_config", Context.MODE_PRIVATE)
                .getBoolean("lenovoid:oversea", false);
    }

    public static boolean isOverseasVersion(Context context) {
        return isOverseas(context);
    }

    public static boolean isConnected(Context context) {
        return isOverseas(context);
    }

    /** Whether the half-account notice was already shown ("lenovoid:prompted" in idsdk_config). */
    public static boolean hasPrompted(Context context) {
        return context.getSharedPreferences("idsdk_config", Context.MODE_PRIVATE)
                .getBoolean("lenovoid:prompted", false);
    }

    /** Linking a third party always goes through the captcha variant here. */
    public static boolean shouldSkipCaptcha(Context context) {
        return false;
    }

    /** The account app of the phone is used when the app asks for it and it is installed. */
    public static boolean shouldUseSystemApp(Context context) {
        LenovoSetBean bean = LenovoSetBean.getLenovoSetBean();
        return bean.is_contect_apk && (DeviceUtil.hasLsfUserPackage(context) || installed(context, "com.lenovo.lsf"));
    }

    static boolean installed(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
