// Stand-in for the camera platform / device SDK class com.velravik.sdk.SdkBuilder (the real SDK is not available).
package com.velravik.sdk;

import android.content.Context;
import com.velravik.sdk.platform.constant.base.ApiType;

public class SdkBuilder {
    private ApiType apiType;
    private String enterpriseCode;
    private Context context;

    public SdkBuilder() {
    }

    public static SdkBuilder build(Context context) {
        return null;
    }

    public void reportLog(boolean arg) {
    }

    public void enterpriseCode(String arg) {
    }

    public void clientId(String arg) {
    }

    public void apiType(ApiType apiType) {
    }

    public ApiType getApiType() {
        return apiType;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public Context getContext() {
        return context;
    }
}
