// Stand-in for the camera platform / device SDK class com.velravik.cloud.activity.OrderDetailWebViewActivity (the real SDK is not available).
package com.velravik.cloud.activity;

import android.support.v4.app.FragmentActivity;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;

public class OrderDetailWebViewActivity {
    public OrderDetailWebViewActivity() {
    }

    public static void startActivityForUpdateService(FragmentActivity fragmentActivity, UserCloudInfo userCloudInfo, String arg, String[] strings, boolean arg2, int arg3) {
    }

    public static void startActivityForAddService(FragmentActivity fragmentActivity, String arg, ServiceType serviceType, String arg2, String[] strings, boolean arg3, int arg4) {
    }
}
