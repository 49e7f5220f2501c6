// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetWifiResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/** The Wi-Fi network the device is on. */
public class GetWifiResponse extends BaseCmdResponse {
    private String essid;

    public GetWifiResponse(String essid) {
        this.essid = essid;
    }

    public String getEssid() {
        return essid;
    }
}
