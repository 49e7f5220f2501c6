// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetBaseInfoResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetBaseInfoResponse extends BaseCmdResponse {
    private int sdc_size;
    private String dana_id;
    private long sdc_free;
    private String api_ver;

    public GetBaseInfoResponse() {
    }

    public int getSdc_size() {
        return sdc_size;
    }

    public String getDana_id() {
        return dana_id;
    }

    public long getSdc_free() {
        return sdc_free;
    }

    public void setDana_id(String arg) {
        this.dana_id = arg;
    }

    public String getApi_ver() {
        return api_ver;
    }
}
