// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.cache.UserCache (the real SDK is not available).
package com.velravik.sdk.platform.cache;

public class UserCache {
    private User user;
    private boolean autoPay;
    private User lastestLoginUser;

    public UserCache() {
    }

    public static UserCache getCache() {
        return null;
    }

    public User getUser() {
        return user;
    }

    public boolean isAutoPay() {
        return autoPay;
    }

    public User getLastestLoginUser() {
        return lastestLoginUser;
    }

    public void saveUser(String arg, String arg2, String arg3, String arg4, boolean arg5, boolean arg6) {
    }

    public void release() {
    }
}
