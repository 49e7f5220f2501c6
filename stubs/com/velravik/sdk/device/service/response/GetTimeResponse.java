// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.response.GetTimeResponse (the real SDK is not available).
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetTimeResponse extends BaseCmdResponse {
    /** The device's clock, seconds since 1970. */
    private final long now_time;
    private final String time_zone;

    public GetTimeResponse(long nowTime, String timeZone) {
        this.now_time = nowTime;
        this.time_zone = timeZone;
    }

    public long getNow_time() {
        return now_time;
    }

    public String getTime_zone() {
        return time_zone;
    }
}
