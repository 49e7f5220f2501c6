/*
 * Holds a user's account attributes as plain strings, plus an error string, all of them filled in
 * place through setters. toString prints every field. It is the only way within this class to read
 * uid, aliasName, enabled, verified, hasSafeQuestions and realNameAuthenticated, since those have
 * no getters.
 */
package com.lenovo.lsf.lenovoid;

/**
 * Final and without an explicit constructor, so every instance starts with all fields null and is
 * changed in place.
 */
public final class UserExtraInfo {
    private String uid;
    private String thirdPartyName;
    /**
     * Flags such as isHalf, enabled and verified are kept as the strings given, never parsed into
     * booleans.
     */
    private String isHalf;
    private String userName;
    private String aliasName;
    private String enabled;
    private String verified;
    private String aliasVerified;
    private String hasSafeQuestions;
    private String realNameAuthenticated;
    private String aliasRealNameAuthenticated;
    private String errorString;
    private String areacode;
    private String appkey;

    public final String getAppkey() {
        return appkey;
    }

    public final void setAppkey(String appkey) {
        this.appkey = appkey;

    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final String getThirdPartyName() {
        return thirdPartyName;
    }

    public final void setThirdPartyName(String thirdPartyName) {
        this.thirdPartyName = thirdPartyName;
    }

    public final String getIsHalf() {
        return isHalf;
    }

    public final void setIsHalf(String isHalf) {
        this.isHalf = isHalf;
    }

    public final String getUserName() {
        return userName;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public final void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public final void setVerified(String verified) {
        this.verified = verified;
    }

    public final void setHasSafeQuestions(String hasSafeQuestions) {
        this.hasSafeQuestions = hasSafeQuestions;
    }

    public final void setRealNameAuthenticated(String realNameAuthenticated) {
        this.realNameAuthenticated = realNameAuthenticated;
    }

    public final String getAreacode() {
        return areacode;
    }

    public final void setAliasRealNameAuthenticated(String areacode) {
        this.areacode = areacode;
    }

    public final String getErrorString() {
        return errorString;
    }

    public final void setErrorString(String errorString) {
        this.errorString = errorString;
    }

    /**
     * Concatenation prints unset fields as the text null inside the quotes, for example
     * uid='null', so an unset field and the literal string "null" look the same in logs.
     */
    @Override
    public final String toString() {
        return "UserExtraInfo{" +
                "uid='" + uid + '\'' +
                ", thirdPartyName='" + thirdPartyName + '\'' +
                ", isHalf='" + isHalf + '\'' +
                ", userName='" + userName + '\'' +
                ", aliasName='" + aliasName + '\'' +
                ", enabled='" + enabled + '\'' +
                ", verified='" + verified + '\'' +
                ", aliasVerified='" + aliasVerified + '\'' +
                ", hasSafeQuestions='" + hasSafeQuestions + '\'' +
                ", realNameAuthenticated='" + realNameAuthenticated + '\'' +
                ", aliasRealNameAuthenticated='" + aliasRealNameAuthenticated
                + '\'' +
                ", errorString='" + errorString + '\'' +
                ", areacode='" + areacode + '\'' +
                ", appkey='" + appkey + '\'' +
                '}';
    }
}
