// Stand-in for the camera platform SDK's UserCache: the phone's sign-in session (the signed-in user, and the user
// who signed in last, which the sign-in screens offer again). It keeps it for the process.
package com.velravik.sdk.platform.cache;

import com.velravik.sdk.platform.PlatformStore;

public class UserCache {
    private static final UserCache INSTANCE = new UserCache();
    private User user;
    private User lastestLoginUser;
    private boolean autoPay;

    public static UserCache getCache() {
        return INSTANCE;
    }

    public synchronized User getUser() {
        return user;
    }

    public synchronized User getLastestLoginUser() {
        return lastestLoginUser;
    }

    /** Saves the session; alias and portrait come from the platform account. */
    public void saveUser(String token, String accountName, String password, String userId, boolean login,
                         boolean isPerfect) {
        User saved = new User(token, accountName, password, userId, login, isPerfect);
        PlatformStore.Account account = PlatformStore.account(accountName);
        if (account != null) {
            saved.setAlias(account.alias);
            saved.setPhotoUrl(account.photoUrl);
        }
        synchronized (this) {
            user = saved;
            lastestLoginUser = saved;
        }
    }

    /** Whether any cloud subscription of the user renews by itself (set by AutoPayHelper.checkAutoPay). */
    public synchronized boolean isAutoPay() {
        return autoPay;
    }

    public synchronized void setAutoPay(boolean autoPay) {
        this.autoPay = autoPay;
    }

    /** Signs the phone out: no current user; the last user is kept by name only, signed out, with no token. */
    public synchronized void release() {
        if (lastestLoginUser != null) {
            lastestLoginUser = new User(null, lastestLoginUser.getAccountName(), null, lastestLoginUser.getUserId(),
                    false, lastestLoginUser.getIs_perfect());
        }
        user = null;
        autoPay = false;
    }

    /** Drops everything (the platform was emptied). */
    public synchronized void forget() {
        user = null;
        lastestLoginUser = null;
        autoPay = false;
    }
}
