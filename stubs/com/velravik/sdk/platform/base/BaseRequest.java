// Stand-in for the camera platform SDK's BaseRequest: a platform request's API name and request id; subclasses say
// whether their parameters are complete.
package com.velravik.sdk.platform.base;

public class BaseRequest {
    private final String apiName;
    private final int requestId;

    public BaseRequest(String apiName, int requestId) {
        this.apiName = apiName;
        this.requestId = requestId;
    }

    public String getApiName() {
        return apiName;
    }

    public int getRequestId() {
        return requestId;
    }

    public boolean verifyParameters() {
        return true;
    }
}
