/*
 * Shows which Wi-Fi network a camera is on and lets the user start Wi-Fi set-up for it. The device
 * id comes in the launch intent and is kept in mDeviceId. It is used both for the presenter's
 * one-off read at creation and for the change row. The network name arrives later through
 * onGetWifiName.
 */
package com.lenovo.danale.camera.devsetting.devwifi.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.adddevice.WifiSettingActivity;
import com.lenovo.danale.camera.devsetting.devwifi.presenter.DevWifiInfoPresenterImpl;

import base.module.BaseActivity;

/**
 * Shows the Wi-Fi network the camera is on; "change" runs the Wi-Fi set-up for this camera.
 */
public class DevWifiInfoActivity extends BaseActivity implements DevWifiInfoPresenterImpl.DevWifiInfoView {
    /**
     * Prefixed with the class name so that the extra key cannot collide with keys used by other
     * screens.
     */
    private static final String KEY_DEVICE_ID = DevWifiInfoActivity.class.getName() + ".KEY_DEVICE_ID";
    private String mDeviceId;

    public static void startActivity(Context context, String deviceId) {
        Intent i = new Intent(context, DevWifiInfoActivity.class);
        i.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_wifi_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setMiddleText(getString(R.string.devsetting_change_wifi), Color.parseColor("#000000"));
        // Read before the click listener and the presenter below, because both of them use it.
        mDeviceId = getIntent().getStringExtra(KEY_DEVICE_ID);
        findViewById(R.id.dev_wifi_change_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WifiSettingActivity.startActivity(DevWifiInfoActivity.this, mDeviceId);
            }
        });
        // The presenter is not stored; its only effect is the later callback into onGetWifiName.
        new DevWifiInfoPresenterImpl(this).loadWifiInfo(mDeviceId);
    }

    /**
     * Looks the text view up on every call rather than caching it; the name replaces whatever the
     * layout showed.
     */
    @Override
    public void onGetWifiName(String essid) {
        ((TextView) findViewById(R.id.dev_wifi_name_tv)).setText(essid);
    }
}
