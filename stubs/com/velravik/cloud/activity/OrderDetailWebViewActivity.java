// Stand-in for the cloud purchase SDK's OrderDetailWebViewActivity (the SDK's web page for ordering or renewing
// cloud storage, or claiming a promotion's free service): a plain page that says the service can't be ordered here
// and closes. It loads nothing and never makes anything paid. The starters' last argument is the promotion's activity
// id (0: none), not a request code.
package com.velravik.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velravik.cloud.R;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;

public class OrderDetailWebViewActivity extends Activity {
    public static final String EXTRA_DEVICE_ID = "device_id";
    public static final String EXTRA_DEVICE_NAME = "device_name";
    public static final String EXTRA_SERVICE_TYPE = "service_type";
    public static final String EXTRA_CLOUD_INFO = "cloud_info";
    public static final String EXTRA_CLASS_CODES = "class_codes";
    public static final String EXTRA_ACTIVITY_ID = "activity_id";

    /** Opens the order page for a new service on the device. */
    public static void startActivityForAddService(FragmentActivity activity, String deviceId, ServiceType serviceType,
                                                  String deviceName, String[] classCodes, boolean fromFree,
                                                  int activityId) {
        Intent intent = new Intent(activity, OrderDetailWebViewActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_SERVICE_TYPE, serviceType == null ? null : serviceType.name());
        intent.putExtra(EXTRA_DEVICE_NAME, deviceName);
        intent.putExtra(EXTRA_CLASS_CODES, classCodes);
        intent.putExtra(EXTRA_ACTIVITY_ID, activityId);
        activity.startActivity(intent);
    }

    /** Opens the order page to renew the service held. */
    public static void startActivityForUpdateService(FragmentActivity activity, UserCloudInfo cloudInfo,
                                                     String deviceName, String[] classCodes, boolean fromFree,
                                                     int activityId) {
        Intent intent = new Intent(activity, OrderDetailWebViewActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, cloudInfo == null ? null : cloudInfo.getDeviceId());
        intent.putExtra(EXTRA_CLOUD_INFO, cloudInfo);
        intent.putExtra(EXTRA_DEVICE_NAME, deviceName);
        intent.putExtra(EXTRA_CLASS_CODES, classCodes);
        intent.putExtra(EXTRA_ACTIVITY_ID, activityId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.velravik_order_title);
        String name = getIntent().getStringExtra(EXTRA_DEVICE_NAME);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(this);
        text.setText(getString(R.string.velravik_order_unavailable, name == null ? "" : name));
        layout.addView(text);
        Button close = new Button(this);
        close.setText(R.string.velravik_order_close);
        close.setOnClickListener(v -> finish());
        layout.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        setResult(RESULT_CANCELED);
    }
}
