// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetConnecitonInfoResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

/** Who is connected to the device (bit 0x02 of a user's avstatus = watching video) and its Wi-Fi quality. */
public class GetConnecitonInfoResponse extends BaseCmdResponse {
    private int user_ids_count;
    private int[] user_avstatus;
    private String[] user_ids;
    private int wifi_quality;

    public GetConnecitonInfoResponse(String[] userIds, int[] userAvstatus, int wifiQuality) {
        this.user_ids = userIds;
        this.user_avstatus = userAvstatus;
        this.user_ids_count = userIds.length;
        this.wifi_quality = wifiQuality;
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

    @Override
    public String toString() {
        return "GetConnecitonInfoResponse{user_ids=" + Arrays.toString(user_ids) + ", user_avstatus="
                + Arrays.toString(user_avstatus) + ", wifi_quality=" + wifi_quality + "}";
    }
}
