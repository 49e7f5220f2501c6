// Stand-in for the camera platform SDK's V5BaseRequest: a request of the platform's v5 API.
package com.velravik.sdk.platform.base;

public class V5BaseRequest extends BaseRequest {
    public V5BaseRequest(String apiName, int requestId) {
        super(apiName, requestId);
    }
}
