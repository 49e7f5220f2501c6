// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.entity.cloud.MsgSecurityToken (the real SDK is not available).
package com.velravik.sdk.platform.entity.cloud;

import java.util.List;

public class MsgSecurityToken {
    private List<SignInfo> sign_info;
    private List<SignInfo> att_info;
    private String att_url_prefix;
    private String att_url_suffix;

    public MsgSecurityToken() {
    }

    public List<SignInfo> getSign_info() {
        return sign_info;
    }

    public List<SignInfo> getAtt_info() {
        return att_info;
    }

    public String getAtt_url_prefix() {
        return att_url_prefix;
    }

    public String getAtt_url_suffix() {
        return att_url_suffix;
    }

    public void setSign_info(List<SignInfo> sign_info) {
        this.sign_info = sign_info;
    }

    public void setAtt_info(List<SignInfo> att_info) {
        this.att_info = att_info;
    }

    public void setAtt_url_prefix(String att_url_prefix) {
        this.att_url_prefix = att_url_prefix;
    }

    public void setAtt_url_suffix(String att_url_suffix) {
        this.att_url_suffix = att_url_suffix;
    }
}
