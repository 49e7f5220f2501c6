// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.entity.cloud.CloudSecurityToken (the real SDK is not available).
package com.velravik.sdk.platform.entity.cloud;

import java.util.List;

public class CloudSecurityToken {
    private List<SignInfo> sign_info;
    private String url_prefix;
    private String url_suffix;
    private long offset;
    private long cur_time;

    public CloudSecurityToken() {
    }

    public List<SignInfo> getSign_info() {
        return sign_info;
    }

    public String getUrl_prefix() {
        return url_prefix;
    }

    public String getUrl_suffix() {
        return url_suffix;
    }

    public long getOffset() {
        return offset;
    }

    public long getCur_time() {
        return cur_time;
    }

    public void setSign_info(List<SignInfo> sign_info) {
        this.sign_info = sign_info;
    }

    public void setUrl_prefix(String url_prefix) {
        this.url_prefix = url_prefix;
    }

    public void setUrl_suffix(String url_suffix) {
        this.url_suffix = url_suffix;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setCur_time(long cur_time) {
        this.cur_time = cur_time;
    }
}
