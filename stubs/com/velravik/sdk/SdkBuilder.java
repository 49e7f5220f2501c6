// Stand-in for the camera platform SDK's SdkBuilder: the settings the app installs the SDK with.
package com.velravik.sdk;

import android.content.Context;

import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.utils.LogUtil;

public class SdkBuilder {
    private final Context context;
    private ApiType apiType = ApiType.VIDEO;
    private String enterpriseCode;
    private String clientId;

    private SdkBuilder(Context context) {
        this.context = context;
    }

    public static SdkBuilder build(Context context) {
        return new SdkBuilder(context);
    }

    /** Whether the SDK's own debug log is written. */
    public void reportLog(boolean report) {
        LogUtil.setEnabled(report);
    }

    public void enterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public void clientId(String clientId) {
        this.clientId = clientId;
    }

    public void apiType(ApiType apiType) {
        this.apiType = apiType;
    }

    public ApiType getApiType() {
        return apiType;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getClientId() {
        return clientId;
    }

    public Context getContext() {
        return context;
    }
}
