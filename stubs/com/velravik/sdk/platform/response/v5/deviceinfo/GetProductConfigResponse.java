// Stand-in for the camera platform SDK's GetProductConfigResponse: the product configuration text (JSON) of each device.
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
