// Stands in for the sign-in SDK's store of the account kept as a system account. This
// app keeps one session (UserAuthPrefs), so every store reads that session.
package com.lenovo.lsf.lenovoid.userauth;

import android.content.Context;

public final class UserAuthStore {
    private UserAuthStore() {
    }

    public static String getAccountName(Context context) {
        return UserAuthPrefs.getUserName(context);
    }

    public static String getStoredAccount(Context context) {
        return UserAuthPrefs.getUserName(context);
    }

    public static String getUserName(Context context) {
        return UserAuthPrefs.getUserName(context);
    }
}
