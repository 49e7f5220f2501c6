// Stand-in for the camera platform SDK's BaseResponse: a platform response, paired with the request it answers.
package com.velravik.sdk.platform.base;

public class BaseResponse {
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return BaseRequest.class;
    }
}
