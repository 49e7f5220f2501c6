// Stand-in for the camera platform SDK's User: the account signed in on this phone, as the SDK keeps it.
package com.velravik.sdk.platform.cache;

public class User {
    private final String token;
    private final String accountName;
    private final String password;
    private final String userId;
    private final boolean login;
    private final boolean is_perfect;
    private String alias;
    private String photoUrl;

    public User(String token, String accountName, String password, String userId, boolean login, boolean isPerfect) {
        this.token = token;
        this.accountName = accountName;
        this.password = password;
        this.userId = userId;
        this.login = login;
        this.is_perfect = isPerfect;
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

    /** Whether the account's password is set (an account made by a third-party sign-in has none). */
    public boolean getIs_perfect() {
        return is_perfect;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public boolean isLogin() {
        return login;
    }
}
