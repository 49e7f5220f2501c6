// Stands in for the sign-in SDK's store of the account signed in inside this app. This
// app keeps one session (UserAuthPrefs), so every store reads that session.
package com.lenovo.lsf.lenovoid.userauth;

import android.content.Context;

public final class LocalAccountStore {
    private LocalAccountStore() {
    }

    public static String getAccountName(Context context) {
        return UserAuthPrefs.getUserName(context);
    }
}
