// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.response.v5.deviceinfo.GetProductConfigResponse (the real SDK is not available).
package com.velravik.sdk.platform.response.v5.deviceinfo;

import java.util.List;

public class GetProductConfigResponse {
    public List<GetProductConfigResponse.Body> body;

    public GetProductConfigResponse() {
    }

    public static class Body {
        public String device_id;
        public String product_config;

        public Body() {
        }
    }
}
