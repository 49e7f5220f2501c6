// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.cache.User (the real SDK is not available).
package com.velravik.sdk.platform.cache;

public class User {
    private String token;
    private String accountName;
    private String password;
    private String userId;
    private boolean is_perfect;
    private String alias;
    private String photoUrl;
    private boolean login;

    public User() {
    }

    public String getToken() {
        return token;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getPassword() {
        return password;
    }

    public String getUserId() {
        return userId;
    }

    public boolean getIs_perfect() {
        return is_perfect;
    }

    public String getAlias() {
        return alias;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public boolean isLogin() {
        return login;
    }
}
