// Stands in for the sign-in SDK's user info, as the sign-in server returns it for a TGT.
package com.lenovo.lsf.lenovoid.api;

public class UserInfo {
    /** The phone number or e-mail address bound to the account besides its name. */
    public static class BindInfo {
        private final String account;

        BindInfo(String account) {
            this.account = account;
        }

        public String getAccount() {
            return account;
        }
    }

    private String errorCode;
    private boolean verified;
    private String userName;
    private BindInfo bindInfo;

    static UserInfo error(String code) {
        UserInfo u = new UserInfo();
        u.errorCode = code;
        return u;
    }

    static UserInfo of(SignInServer.Account a) {
        UserInfo u = new UserInfo();
        u.verified = a.verified;
        u.userName = a.name;
        u.bindInfo = a.boundAccount == null ? null : new BindInfo(a.boundAccount);
        return u;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getUserName() {
        return userName;
    }

    public BindInfo getBindInfo() {
        return bindInfo;
    }
}
