// Stands in for the sign-in SDK's session store and its ticket requests: the signed-in account,
// its TGT and expiry, user id and account type in the app's private SharedPreferences, and the
// service tickets (ST) that the sign-in server issues for that TGT.
package com.lenovo.lsf.lenovoid.userauth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.data.DataStore;

public final class UserAuthPrefs {
    static final String PREFS = "lenovoid_user";

    private UserAuthPrefs() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Keeps the session of a signed-in account (the TGT also goes to DataStore "TgtData"). */
    static void saveSession(Context context, String account, String tgt, long expires, String userId,
            int accountType) {
        prefs(context).edit()
                .putString("account", account)
                .putString("tgt", tgt)
                .putLong("expires", expires)
                .putString("userId", userId)
                .putInt("type", accountType)
                .apply();
        DataStore.putValue(context, "TgtData", account, tgt);
        DataStore.putValue(context, "UserId", account, userId);
    }

    /** Forgets the session when it belongs to this account (any when account is null). */
    static boolean clearSession(Context context, String account) {
        String current = getUserName(context);
        if (current == null || (account != null && !UserAuthHelper.sameAccount(current, account))) {
            return false;
        }
        prefs(context).edit().clear().apply();
        DataStore.putValue(context, "TgtData", current, null);
        return true;
    }

    /** The signed-in account, or null. */
    public static String getUserName(Context context) {
        return prefs(context).getString("account", null);
    }

    public static String getAccountName(Context context) {
        return getUserName(context);
    }

    public static String getCurrentAccount(Context context) {
        return getUserName(context);
    }

    public static String getStoredAccount(Context context) {
        return getUserName(context);
    }

    public static String getTgt(Context context) {
        return prefs(context).getString("tgt", null);
    }

    public static String getUserId(Context context) {
        return prefs(context).getString("userId", null);
    }

    static int getAccountType(Context context) {
        return prefs(context).getInt("type", 0);
    }

    /** Whether a session is kept and its TGT has not run out. */
    static boolean isOnline(Context context) {
        return getUserName(context) != null && getTgt(context) != null
                && prefs(context).getLong("expires", 0) > System.currentTimeMillis();
    }

    /** An ST for the signed-in account and this realm. */
    public static STInfo getStInfo(Context context, String realm, boolean useCache) {
        return getStInfoWithTgt(context, realm, getTgt(context), useCache, null);
    }

    /** An ST for this account's kept TGT. */
    public static STInfo getStInfo(Context context, String realm, String account, boolean useCache,
            String packageName) {
        String tgt = account == null ? getTgt(context) : DataStore.getValue(context, "TgtData", account);
        return getStInfoWithTgt(context, realm, tgt, useCache, packageName);
    }

    public static STInfo getStInfoWithTgt(Context context, String realm, String tgt, boolean useCache,
            String packageName) {
        if (TextUtils.isEmpty(tgt)) {
            return new STInfo(false, "USS-C0202", null);
        }
        return UserAuthApi.getStInfo(context, realm, tgt, null, packageName, null);
    }

    public static STInfo requestStInfo(Context context, String realm, String account, boolean useCache,
            String appInfo) {
        return getStInfo(context, realm, account, useCache, appInfo);
    }
}
