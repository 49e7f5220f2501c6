// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetBaseInfoResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/** Device base info: its id, protocol version and SD card size and free space (bytes; 0 = no card). */
public class GetBaseInfoResponse extends BaseCmdResponse {
    private int sdc_size;
    private String dana_id;
    private long sdc_free;
    private String api_ver;

    public GetBaseInfoResponse() {
    }

    public GetBaseInfoResponse(String danaId, String apiVer, int sdcSize, long sdcFree) {
        this.dana_id = danaId;
        this.api_ver = apiVer;
        this.sdc_size = sdcSize;
        this.sdc_free = sdcFree;
    }

    public int getSdc_size() {
        return sdc_size;
    }

    public String getDana_id() {
        return dana_id;
    }

    public void setDana_id(String arg) {
        this.dana_id = arg;
    }

    public long getSdc_free() {
        return sdc_free;
    }

    public String getApi_ver() {
        return api_ver;
    }
}
