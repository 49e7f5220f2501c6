// Stands in for the sign-in SDK's small helpers around sign-in results: building STInfo answers,
// finding the system account of a user and reading a signed-in account's user id.
package com.lenovo.lsf.lenovoid.userauth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.data.DataStore;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;

import java.util.Locale;

public final class UserAuthHelper {
    private UserAuthHelper() {
    }

    /** An ST answer: ok with the ticket and its lifetime, or failed with the error code. */
    public static STInfo createStInfo(boolean ok, String stOrErrorCode, String ttl) {
        return new STInfo(ok, stOrErrorCode, ttl);
    }

    public static STInfo buildStInfo(boolean ok, String stOrErrorCode, String ttl) {
        return createStInfo(ok, stOrErrorCode, ttl);
    }

    /** The system account of this user under the SDK's account type, or null. */
    public static Account findAccount(Context context, String name) {
        if (name == null) {
            return null;
        }
        try {
            for (Account account : AccountManager.get(context).getAccountsByType(DeviceUtil.getAccountType(context))) {
                if (sameAccount(account.name, name)) {
                    return account;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return null;
    }

    /** The user id kept for a signed-in account, or null. */
    public static String getUserId(Context context, String account) {
        return DataStore.getValue(context, "UserId", account);
    }

    public static String getUserData(Context context, String account) {
        return getUserId(context, account);
    }

    static boolean sameAccount(String a, String b) {
        return norm(a).equals(norm(b));
    }

    private static String norm(String s) {
        String k = s == null ? "" : s.trim().toLowerCase(Locale.US).replace(" ", "");
        return k.startsWith("+86") ? k.substring(3) : k;
    }
}
