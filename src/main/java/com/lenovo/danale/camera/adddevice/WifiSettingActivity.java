/*
 * Collects the Wi-Fi name and password that a camera should join, checks them, asks for Airlink
 * configuration and then opens the search or connect screen. WifiSettingPresenterImpl gets this
 * activity as its view; its current-Wi-Fi results and errors come back through onShowSsid,
 * onShowPassword and onSsidError, and verifyWifiInfo gates the next step. AirLinkPresenterImpl
 * fetches the configuration and reports through onGetAirlinkConfigInfoSuccess or
 * onGetAirlinkConfigInfoFailed. Airlink is stopped and prepared again on every resume, and stopped
 * on pause unless mGotoAirlink says the flow is moving on. On newer Android versions, reading the
 * SSID needs location permission and location turned on, and a settings observer reloads the Wi-Fi
 * info once location is switched on.
 */
package com.lenovo.danale.camera.adddevice;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.provider.Settings;
import android.provider.Settings.Secure;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.airlink.Airlink;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.ActivityStack;
import com.lenovo.danale.camera.adddevice.entity.WifiInfoEntity;
import com.lenovo.danale.camera.adddevice.presenter.AirLinkPresenterImpl;
import com.lenovo.danale.camera.adddevice.presenter.IAirLinkPresenter;
import com.lenovo.danale.camera.adddevice.presenter.IWifiSettingPresenter;
import com.lenovo.danale.camera.adddevice.presenter.WifiSettingPresenterImpl;
import com.lenovo.danale.camera.adddevice.util.WifiUtil;
import com.lenovo.danale.camera.adddevice.view.IAirlinkView;
import com.lenovo.danale.camera.adddevice.view.IWifiSettingView;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.lenovo.danale.camera.widgets.SimpleToolbar;
import com.tbruyelle.rxpermissions.Permission;

/**
 * 输入Wi-Fi 配置页面，控制设备在用户选好密码后，开启Airlink
 */
public class WifiSettingActivity extends BaseActivity implements IWifiSettingView, IAirlinkView {

    @BindView(R.id.et_ssid)
    TextView mSsidEditText;

    @BindView(R.id.et_wifi_psd)
    EditText mWifiPwdEditText;

    @BindView(R.id.iv_eye_control)
    ImageView mEyeControlBtn;

    /**
     * Tracks which input type the next eye tap replaces: while true, a tap switches to masked text
     * and the eye_off icon; while false, it switches to visible text and the eye_on icon.
     */
    private boolean mIsPwdVisible = true;

    private IWifiSettingPresenter mPresenter;
    private IAirLinkPresenter mAirlinkPresenter;

    private String mDevId;
    /**
     * Set to true just before the configuration request so that onPause, which fires while the
     * next screen opens, leaves Airlink prepared. It is reset on every resume and when the request
     * fails.
     */
    private boolean mGotoAirlink = false;

    @OnClick(R.id.tv_knowmore)
    void onClickKnowMore() {
        KnowMoreActivity.startActivity(this);
    }

    @OnClick(R.id.iv_eye_control)
    void controlPwdVisibility() {
        if (mIsPwdVisible) {
            mIsPwdVisible = false;
            mWifiPwdEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            //密文模式下，把光标移动最后//
            mWifiPwdEditText.setSelection(mWifiPwdEditText.getText().length());
            mEyeControlBtn.setImageResource(R.drawable.eye_off);
        } else {
            mIsPwdVisible = true;
            mWifiPwdEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            //明文模式，将光标移动到最后//
            mWifiPwdEditText.setSelection(mWifiPwdEditText.getText().length());
            mEyeControlBtn.setImageResource(R.drawable.eye_on);
        }
    }

    public static void startActivity(Context context) {
        Intent it = new Intent(context, WifiSettingActivity.class);
        context.startActivity(it);
    }

    /**
     * A non-null device id later sends a successful result to ConnectDevActivity instead of
     * SearchDevActivity.
     */
    public static void startActivity(Context context, final String deviceId) {
        Intent it = new Intent(context, WifiSettingActivity.class);
        it.putExtra("devId", deviceId);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initToolbar();

        initData();

        ActivityStack.add(this);

        //适配Android 8以上的机型，需要打开地理位置开关，才能获取到wifi ssid
        if (VERSION.SDK_INT >= VERSION_CODES.O_MR1) {
            mSsidEditText.setEnabled(true);
            checkPermission(3, Manifest.permission.ACCESS_FINE_LOCATION);// 请求定位权限
        } else {
            mSsidEditText.setEnabled(false);
        }
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.set_net), Color.parseColor("#000000"));
        mToolbar.setRightIcon(R.drawable.help);
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int position, View view) {
                // Only positions 0 and 2 are handled; any other toolbar position is ignored.
                if (position == 0) {
                    finish();
                } else if (position == 2) {
                    QuestionActivity.startActivity(WifiSettingActivity.this);
                }
            }
        });
    }

    @OnClick(R.id.btn_done_wifi)
    public void nextToSearch() {
        if (!NetStateBaseUtil.isWifiConnected()) {
            showNoNetConnectDialog();
            return;
        }

        // Limits are in bytes in the platform default charset, not characters. With UTF-8, an SSID
        // of 11 Chinese characters is 33 bytes and is rejected. A password of 64 ASCII characters
        // passes, but 65 does not.
        if (mSsidEditText.getText().toString().getBytes().length > 32 || mWifiPwdEditText.getText().toString().getBytes().length > 64) {
            Toast.makeText(this, R.string.ssid_pwd_too_long, Toast.LENGTH_SHORT).show();
            return;
        }

        // The security capabilities are looked up by the SSID text as typed or shown, not by the
        // connected network.
        WifiInfoEntity entity = new WifiInfoEntity(mSsidEditText.getText().toString(), mWifiPwdEditText.getText().toString(), WifiUtil.getCapabilities(Velravik.get().getBuilder().getContext(), mSsidEditText.getText().toString()));
        // 校验Wi-Fi信息
        if (mPresenter.verifyWifiInfo(entity)) {
            // The flag must be set before the request, because onPause may fire while the loading
            // view shows or the next activity starts.
            setGotoAirlink(true);
            showLoading();
            mAirlinkPresenter.getAirLinkConfigInfo(entity);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Null when the activity was opened through the overload without a device id.
        mDevId = getIntent().getStringExtra("devId");
        // Needed only by the location observer created in onGranted.
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        mPresenter = new WifiSettingPresenterImpl(this);
        mAirlinkPresenter = new AirLinkPresenterImpl();
        mAirlinkPresenter.bindAirLinkView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the next screen means Airlink is no longer in use, so the flag is
        // cleared before the reload below.
        setGotoAirlink(false);
        mPresenter.loadCurrentWifiInfo();
        // Stopping first means prepare always starts from a stopped state, even if a previous
        // screen left Airlink prepared.
        if (Airlink.getInstance().isPrepared()) {
            Airlink.getInstance().stop();
        }
        Airlink.getInstance().setInterval(2L);
        Airlink.getInstance().prepare();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isGotoAirlink() && Airlink.getInstance().isPrepared()) {
            Airlink.getInstance().stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer exists only if location was off when permission was granted, so it may
        // still be null here.
        if (mGpsMonitor != null) {
            getContentResolver().unregisterContentObserver(mGpsMonitor);
        }
        ActivityStack.remove(this);
    }

    private boolean isGotoAirlink() {
        return mGotoAirlink;
    }

    private boolean setGotoAirlink(boolean gotoAirlink) {
        mGotoAirlink = gotoAirlink;
        return mGotoAirlink;
    }

    private void showNoNetConnectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.check_net_state);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_setting;
    }

    @Override
    public void onGetAirlinkConfigInfoFailed() {
        setGotoAirlink(false);
        hideLoading();
        Toast.makeText(this, R.string.get_airlink_config_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetAirlinkConfigInfoSuccess(GetSerialWifiInfoResult result) {
        hideLoading();
        // mGotoAirlink stays true on this path, so the onPause caused by the new activity does not
        // stop Airlink.
        if (null == mDevId) {
            SearchDevActivity.startActivity(this, result);
        } else {
            ConnectDevActivity.startActivity(this, result, mDevId);
        }
    }

    @Override
    public void onShowSsid(String ssid) {
        //部分机型上无法获得SSID，返回<unknown ssid>
        if (!"<unknown ssid>".equals(ssid)) {
            mSsidEditText.setText(ssid);
        }
    }

    @Override
    public void onShowPassword(String pwd) {
        mWifiPwdEditText.setText(pwd);
        // The cursor is placed only for a non-empty password; TextUtils.isEmpty also treats null
        // as empty.
        if (!TextUtils.isEmpty(pwd)) {
            mWifiPwdEditText.setSelection(pwd.length());
        }
    }

    @Override
    public void onSsidError(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPasswordError(String errorMsg) {

    }

    private LocationManager mLocationManager;
    /**
     * Registered at most once, when location permission is granted while location is off. It is
     * unregistered in onDestroy.
     */
    private ContentObserver mGpsMonitor = null;

    @Override
    public void onGranted(Permission permission) {
        super.onGranted(permission);
        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission.name)) {
            boolean enable = isLocationEnabled();
            if (!enable) {
                // The null check stops a second observer from being registered if permission is
                // granted again.
                if (mGpsMonitor == null) {
                    mGpsMonitor = new ContentObserver(null) {
                        @Override
                        public void onChange(boolean selfChange) {
                            super.onChange(selfChange);

                            // It watches the allowed-providers setting but reloads only when the
                            // GPS provider specifically is enabled.
                            boolean enable = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                            if (enable) {
                                mPresenter.loadCurrentWifiInfo();
                            }
                        }
                    };
                    getContentResolver().registerContentObserver(Secure.getUriFor(Secure.LOCATION_PROVIDERS_ALLOWED), false, mGpsMonitor);
                }

                // Asks the user to turn location on. The SSID is reloaded later by the observer
                // rather than now.
                ToastUtil.showToast(this, R.string.wifi_ssid_require_permission);
            } else {
                mPresenter.loadCurrentWifiInfo();
            }
        }
    }

    @Override
    public void onDenied(Context context, Permission permission, int type) {
        super.onDenied(context, permission, type);
        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission.name)) {
            ToastUtil.showToast(this, R.string.wifi_ssid_get_permisssion_failed);
        }
    }

    /**
     * From KitKat on, any LOCATION_MODE other than off counts as enabled, and a missing setting
     * yields false. On older versions, location counts as enabled when the allowed-providers
     * string is non-empty.
     */
    public boolean isLocationEnabled() {
        boolean locationMode = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int mode = Settings.Secure.getInt(getContentResolver(),
                        Secure.LOCATION_MODE);
                locationMode = mode != Settings.Secure.LOCATION_MODE_OFF;

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            return locationMode;
        }else{
            String locationProviders = Secure.getString(getContentResolver(),
                    Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }

    }
}
