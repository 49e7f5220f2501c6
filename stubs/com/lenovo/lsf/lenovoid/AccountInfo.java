// Stands in for the sign-in SDK's account info: what the sign-in server tells about the account
// behind a service ticket, or an error.
package com.lenovo.lsf.lenovoid;

public class AccountInfo {
    private String userId;
    private String errorMessage;
    private String phoneNumber;
    private String nickName;
    private boolean verified;
    private boolean binded;

    public AccountInfo() {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** The same error as getErrorMessage (a "USS-xxxx" code). */
    public String getErrorCode() {
        return errorMessage;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setBinded(boolean binded) {
        this.binded = binded;
    }

    public boolean isBinded() {
        return binded;
    }

    @Override
    public String toString() {
        return "AccountInfo{userId=" + userId + ", error=" + errorMessage + ", phone=" + phoneNumber
                + ", nickName=" + nickName + ", verified=" + verified + ", binded=" + binded + "}";
    }
}
