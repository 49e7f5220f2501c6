// Stands in for the sign-in SDK's login result (the answer of the sign-in server to a login,
// registration or binding call): either an error code "USS-xxxx" or the ticket of the session.
package com.lenovo.lsf.lenovoid.api;

public class LoginResult {
    public boolean failed;
    public boolean hasError;
    private String data;
    private String userName;
    private String tgtData;
    private String st;
    private String userId;
    private long expires;

    static LoginResult error(String code) {
        LoginResult r = new LoginResult();
        r.failed = true;
        r.hasError = true;
        r.data = code;
        return r;
    }

    static LoginResult ok(String userName, String tgt, String st, String userId, long expires) {
        LoginResult r = new LoginResult();
        r.userId = userId;
        r.expires = expires;
        r.data = tgt;
        r.userName = userName;
        r.tgtData = tgt;
        r.st = st;
        return r;
    }

    /** The error code ("USS-0101", ...) on failure, else the TGT. */
    public String getResultCode() {
        return data;
    }

    public String getData() {
        return data;
    }

    public String getUserName() {
        return userName;
    }

    public String getTgtData() {
        return tgtData;
    }

    /** The service ticket for the realm asked at login, if one was asked. */
    public String getSt() {
        return st;
    }

    /** The signed-in account's user id (for keeping the session). */
    public String getUserId() {
        return userId;
    }

    /** When the TGT runs out, in the server's milliseconds (for keeping the session). */
    public long getExpires() {
        return expires;
    }

    public String getErrorMessage() {
        return failed ? data : null;
    }
}
