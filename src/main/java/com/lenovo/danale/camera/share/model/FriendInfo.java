/*
 * Holds one friend's account, alias, head icon URL, device id list and user id, filled through
 * setters. Equality, hash code and sort order all depend on the account alone, so two instances
 * with the same account are equal even when their other fields differ.
 */
package com.lenovo.danale.camera.share.model;

import java.io.Serializable;
import java.util.List;

/**
 * 包括每个好友的名称或者头像
 */
public class FriendInfo implements Serializable, Comparable<FriendInfo> {
    /**
     * The account is the only field read by equals, hashCode and compareTo.
     */
    private String account;
    private String alias;
    private String headIconUrl;
    private List<String> deviceIds;
    private String userId;

    public FriendInfo() {

    }

    /**
     * Sets only the account; every other field stays null until its setter is called.
     */
    public FriendInfo(String userName) {
        this.account = userName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getHeadIconUrl() {
        return headIconUrl;
    }

    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId(){
        return userId;
    }

    @Override
    public String toString() {
        // userId is not included in this text.
        return "FriendInfo{" +
            "account='" + account + '\'' +
            ", alias='" + alias + '\'' +
            ", headIconUrl=" + headIconUrl +
            ", deviceIds=" + deviceIds +
            '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FriendInfo that = (FriendInfo) o;

        // Two instances whose accounts are both null also count as equal.
        return account != null ? account.equals(that.account) : that.account == null;

    }

    @Override
    public int hashCode() {
        return account != null ? account.hashCode() : 0;
    }

    @Override
    public int compareTo(FriendInfo another) {
        if(another == null){
            return (account != null) ? -1 : 0;
        } else {
            if (account == null) {
                return (another.getAccount() != null) ? 1 : 0;
            } else {
                return (another.getAccount() == null) ? -1 : account.compareTo(another.getAccount());
            }
        }
    }
}
