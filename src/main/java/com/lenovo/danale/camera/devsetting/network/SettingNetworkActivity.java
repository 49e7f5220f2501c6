/*
 * Device network settings screen that routes to Wi-Fi or LAN configuration. The device id arrives
 * as an Intent extra set by startActivity, and loadIntent stores both the id and the cached
 * Device. onCreate then hides the Wi-Fi row when the device's first product type is NVR or the
 * device is suspended. Tapping the Wi-Fi row opens the device Wi-Fi info screen for online IPC
 * devices and the Wi-Fi setup screen otherwise; the LAN row always opens the LAN settings screen.
 */
package com.lenovo.danale.camera.devsetting.network;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.adddevice.WifiSettingActivity;
import com.lenovo.danale.camera.devsetting.devwifi.presenter.DevWifiInfoPresenterImpl;
import com.lenovo.danale.camera.devsetting.devwifi.view.DevWifiInfoActivity;
import com.lenovo.danale.camera.devsetting.lan.LanSettingActivity;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

/**
 * 设备的网络设置页面
 */

public class SettingNetworkActivity extends BaseActivity {

    /**
     * Prefixed with the class name so the extra key is unlikely to collide with keys used by other
     * screens.
     */
    private final static String KEY_DEVICE_ID = SettingNetworkActivity.class.getName() + ".KEY_DEVICE_ID";
    @BindView(R.id.velravik_setting_wifi_rl)
    RelativeLayout setWifiRl;
    @BindView(R.id.tv_wifiinfo)
    TextView tvWifiInfo;
    /**
     * Set by loadIntent during onCreate, before any click handler can run.
     */
    private String mDeivceId;
    private Device mDevice;

    /**
     * 开启当前页面的接口
     */
    public static void startActivity(Context context, String mDeviceId) {
        Intent i = new Intent(context, SettingNetworkActivity.class);
        i.putExtra(KEY_DEVICE_ID, mDeviceId);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_network;
    }

    @OnClick(R.id.velravik_setting_wifi_rl)
    void onClickSetWifi() {
        // Online IPC devices switch networks from the device Wi-Fi info screen; everything else,
        // including offline IPC devices, goes through the Wi-Fi setup flow.
        if (isSupportWifiSwitc(mDevice)){
            DevWifiInfoActivity.startActivity(this,mDeivceId);
        }else {
            WifiSettingActivity.startActivity(this,mDeivceId);
        }
    }

    /**
     * 局域网设置
     */
    @OnClick(R.id.velravik_setting_setlocalnet_rl)
    void onClickSetLan() {
        LanSettingActivity.startActivity(this, mDeivceId);
    }

    private DevWifiInfoPresenterImpl devWifiInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before loadIntent and the visibility check, so setWifiRl is non-null
        // when its visibility is set.
        ButterKnife.bind(this);
        loadIntent();
        // Looks the device up in the cache again, using the id that loadIntent stored.
        Device device = DeviceCache.getInstance().getDevice(mDeivceId);
        // Only the first product type is tested for NVR, whereas isSupportWifiSwitc accepts IPC
        // anywhere in the list. NVR devices and suspended devices get no Wi-Fi row.
        if (device.getProductTypes().get(0) == ProductType.NVR || DeviceFeatureHelper.isSuspend(device)) {
            setWifiRl.setVisibility(View.GONE);
        } else {
            setWifiRl.setVisibility(View.VISIBLE);
        }
        initToolbar();
    }


    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.network_settings), Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int which, View view) {
                // Action index 0 closes the screen; other action indexes are ignored.
                if (which == 0) {
                    SettingNetworkActivity.this.finish();
                }
            }
        });
    }


    /**
     * 获取Intent传过来的数据
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null)
            finish();
        String deviceID = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceID))
            finish();
        mDeivceId = deviceID;
        // Kept for the Wi-Fi click handler, which passes it to isSupportWifiSwitc.
        mDevice = DeviceCache.getInstance().getDevice(deviceID);
    }

    /**
     * 判断是否支持WiFi切换
     */
    private boolean isSupportWifiSwitc(Device device){
        // Both conditions are required: a device whose product types include IPC but whose online
        // type is anything other than ONLINE returns false.
        return device.getProductTypes().contains(ProductType.IPC) && device.getOnlineType() == OnlineType.ONLINE;
    }
}
