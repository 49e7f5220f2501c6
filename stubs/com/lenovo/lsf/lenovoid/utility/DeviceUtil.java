// Stands in for the sign-in SDK's device and account helpers: the area code picked on the
// screens (one store, also read as the country code, PhoneUtil.getCountryCode and
// DeviceInfoUtil.getCallingCode), account kinds, the account formats the server is sent, the
// device id, manifest meta-data and the app's signature digest.
package com.lenovo.lsf.lenovoid.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public final class DeviceUtil {
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_EMAIL = 2;

    private static volatile String areaCode = "+86";
    private static volatile String countryName;
    private static final String deviceId = UUID.randomUUID().toString().replace("-", "");

    private DeviceUtil() {
    }

    public static String getAreaCode() {
        return areaCode;
    }

    public static void setAreaCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            areaCode = code.startsWith("+") ? code : "+" + code;
        }
    }

    public static String getCountryCode() {
        return getAreaCode();
    }

    public static void setCountryCode(String code) {
        setAreaCode(code);
    }

    public static String getCountryName() {
        return countryName;
    }

    public static void setCountryName(String name) {
        countryName = name;
    }

    /** 2 for an e-mail address, 1 for a phone number, 0 otherwise. */
    public static int getAccountType(String account) {
        if (account == null) {
            return TYPE_UNKNOWN;
        }
        if (InputValidator.isValidEmail(account.trim())) {
            return TYPE_EMAIL;
        }
        return PhoneUtil.isPhoneNumber(account) ? TYPE_PHONE : TYPE_UNKNOWN;
    }

    public static int detectAccountType(String account) {
        return getAccountType(account);
    }

    /** The kind of the signed-in account when it is this one, else 0. */
    public static int getAccountType(Context context, String account) {
        String current = com.lenovo.lsf.lenovoid.userauth.UserAuthPrefs.getUserName(context);
        return current != null && account != null && PhoneUtil.stripCountryCode(current)
                .equalsIgnoreCase(PhoneUtil.stripCountryCode(account)) ? getAccountType(current) : TYPE_UNKNOWN;
    }

    public static int getDeviceCode(Context context, String account) {
        int type = getAccountType(context, account);
        return type != TYPE_UNKNOWN ? type : getAccountType(account);
    }

    /** The Android account type of sign-in IDs. */
    public static String getAccountType(Context context) {
        return "com.lenovo.lsf.account";
    }

    /** The account kind of a third-party sign-in. */
    public static int getLoginTypeCode(String loginType) {
        if (loginType == null) {
            return TYPE_UNKNOWN;
        }
        switch (loginType.toLowerCase(Locale.US)) {
            case "qq":
            case "qqsns":
                return 3;
            case "weixin":
            case "wechat":
                return 4;
            case "sina":
            case "weibo":
                return 5;
            case "google":
                return 6;
            case "facebook":
                return 7;
            default:
                return TYPE_UNKNOWN;
        }
    }

    /** Spaces and dashes dropped; a phone number without "+" gets the picked area code. */
    public static String formatAccount(String account) {
        if (account == null) {
            return null;
        }
        String s = account.trim();
        if (s.contains("@")) {
            return s;
        }
        return formatPhoneNumber(s);
    }

    public static String formatPhoneNumber(String phone) {
        if (phone == null) {
            return null;
        }
        String s = phone.trim().replace(" ", "").replace("-", "");
        if (s.isEmpty() || s.startsWith("+") || !s.matches("\\d+")) {
            return s;
        }
        return getAreaCode() + s;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static String getDeviceId() {
        return deviceId;
    }

    /** A meta-data value of the app's manifest, or null. */
    public static String getMetaData(String key, Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data == null ? null : data.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** MD5 of a signing certificate, as lower-case hex. */
    public static String getSignatureDigest(byte[] cert) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(cert);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the phone's sign-in ID app is installed. */
    public static boolean hasLsfUserPackage(Context context) {
        return ConnectivityUtils.installed(context, "com.lenovo.lsf.user");
    }

    /** Whether this app is the sign-in ID app itself. */
    public static boolean isAccountApk(Context context) {
        String pkg = context.getPackageName();
        return "com.lenovo.lsf.user".equals(pkg) || "com.lenovo.lsf".equals(pkg);
    }

    /** The session is kept in this app (UserAuthPrefs), not as a system account. */
    public static boolean useSystemAccount(Context context) {
        return false;
    }

    public static boolean isNewDevice(Context context) {
        return useSystemAccount(context);
    }

    public static boolean isNewAccountStore(Context context) {
        return useSystemAccount(context);
    }
}
