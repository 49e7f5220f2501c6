// Stand-in for the camera platform / device SDK class com.velravik.sdk.platform.result.cloud.GetPayWebServersResult (the real SDK is not available).
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import java.util.List;

public class GetPayWebServersResult {
    private List<PayWebServer> payWebServersList;

    public GetPayWebServersResult() {
    }

    public List<PayWebServer> getPayWebServersList() {
        return payWebServersList;
    }

    public void setPayWebServersList(List<PayWebServer> payWebServersList) {
        this.payWebServersList = payWebServersList;
    }
}
