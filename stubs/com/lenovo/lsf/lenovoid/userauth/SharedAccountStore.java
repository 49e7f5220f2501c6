// Stands in for the sign-in SDK's store of an account shared between apps. This
// app keeps one session (UserAuthPrefs), so every store reads that session.
package com.lenovo.lsf.lenovoid.userauth;

import android.content.Context;

public final class SharedAccountStore {
    private SharedAccountStore() {
    }

    public static String getAccountName(Context context) {
        return UserAuthPrefs.getUserName(context);
    }
}
