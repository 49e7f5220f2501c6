// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetConnecitonInfoResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetConnecitonInfoResponse extends BaseCmdResponse {
    private int user_ids_count;
    private int[] user_avstatus;
    private String[] user_ids;
    private int wifi_quality;

    public GetConnecitonInfoResponse() {
    }

    public int getUser_ids_count() {
        return user_ids_count;
    }

    public int[] getUser_avstatus() {
        return user_avstatus;
    }

    public String[] getUser_ids() {
        return user_ids;
    }

    public int getWifi_quality() {
        return wifi_quality;
    }
}
