/*
 * Shows a device's configuration menu. It has rows that open the network, time, power-frequency,
 * SD and initialization screens, plus toggles for the LED and the warning tone. Static launchers
 * choose which rows to show from the device's first product type and its sharing permissions, and
 * pass those choices as boolean intent extras. onCreate reads the extras, hides rows, and asks the
 * LED and voice-warning presenters for the current state. Results come back through the on*
 * callbacks, which set the toggles. Flipping a toggle sends 1 for on and 0 for off to the matching
 * presenter.
 */
package com.lenovo.danale.camera.devsetting.configure;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.configure.presenter.LedPresenter;
import com.lenovo.danale.camera.devsetting.configure.presenter.LedPresenterImpl;
import com.lenovo.danale.camera.devsetting.configure.presenter.VoiceWarnPresenter;
import com.lenovo.danale.camera.devsetting.configure.presenter.VoiceWarnPresenterImpl;
import com.lenovo.danale.camera.devsetting.configure.view.Ledview;
import com.lenovo.danale.camera.devsetting.configure.view.VoiceWarnView;
import com.lenovo.danale.camera.devsetting.init.InitDeviceActivity;
import com.lenovo.danale.camera.devsetting.network.SettingNetworkActivity;
import com.lenovo.danale.camera.devsetting.powerfreq.PowerFrequencyActivity;
import com.lenovo.danale.camera.devsetting.sd_manage.SdManageActivity;
import com.lenovo.danale.camera.devsetting.time.TimeSettingActivity;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.lenovo.danale.camera.widgets.SimpleToolbar;
import com.zrk.toggle.SmoothToggleButton;

public class ConfigureActivity extends BaseActivity implements ConfigureView, Ledview, VoiceWarnView{
    /**
     * Intent extra keys are prefixed with the class name. The has* keys carry booleans, and
     * loadIntent defaults each one to true when it is absent.
     */
    public static final String KEY_DEVICE_ID = ConfigureActivity.class.getName() + ".KEY_DEVICE_ID";

    public static final String KEY_hasPower = ConfigureActivity.class.getName() + ".KEY_hasPower";       //电力供应
    public static final String KEY_hasSDCard = ConfigureActivity.class.getName() + ".KEY_hasSDCard";     //SD
    public static final String KEY_hasTime = ConfigureActivity.class.getName() + ".KEY_hasTime";        //时间
    public static final String KEY_hasDisk = ConfigureActivity.class.getName() + ".KEY_hasDisk";        //云盘
    public static final String KEY_hasNet = ConfigureActivity.class.getName() + ".KEY_hasNet";          //配置网络

    @BindView(R.id.velravik_setting_net_rl)
    RelativeLayout netRl;//联网

    @OnClick(R.id.velravik_setting_net_rl)
    void onClickNet() {
        SettingNetworkActivity.startActivity(this, mDeivceId);
    }

    @BindView(R.id.velravik_setting_time_rl)
    RelativeLayout timeRl;//时间设置

    @OnClick(R.id.velravik_setting_time_rl)
    void onClickTime() {
        TimeSettingActivity.startActivity(this, mDeivceId);
    }

    @BindView(R.id.velravik_setting_power_rl)
    RelativeLayout powerRl;//电力

    @OnClick(R.id.velravik_setting_power_rl)
    void onClickPower() {
        PowerFrequencyActivity.startActivity(this, mDeivceId);
    }

    @BindView(R.id.velravik_setting_sd_rl)
    RelativeLayout sdRl;//SD卡

    @OnClick(R.id.velravik_setting_sd_rl)
    void onClickSd() {
        SdManageActivity.startActivity(this, mDeivceId);
    }

    @BindView(R.id.velravik_setting_init_rl)
    RelativeLayout initRl;//初始化

    @OnClick(R.id.velravik_setting_init_rl)
    void onClickInit() {
        InitDeviceActivity.startActivity(this, mDeivceId);
    }

    @BindView(R.id.velravik_setting_disk_rl)
    RelativeLayout diskRl;//云盘

    @OnClick(R.id.velravik_setting_disk_rl)
    void onClickDisk() {
        // Opens the same SdManageActivity screen as the SD row.
        SdManageActivity.startActivity(this, mDeivceId);
    }

    @BindView(R.id.velravik_setting_led_rl)
    RelativeLayout ledRl;

    @BindView(R.id.velravik_setting_led_stb)
    SmoothToggleButton ledbtn;

    @BindView(R.id.velravik_setting_sound_rl)
    RelativeLayout voiceRl;

    @BindView(R.id.velravik_setting_sound_stb)
    SmoothToggleButton voiceStb;



    private LedPresenter ledPresenter;
    private VoiceWarnPresenter voiceWarnPresenter;

    /**
     * Row-visibility flags. loadIntent overwrites these defaults, and initViews then applies them.
     */
    boolean hasPower = true;                    //电力供应
    boolean hasSDcard = true;                   //SD
    boolean hasTime = true;                     //时间
    boolean hasDisk = true;                     //云盘
    boolean hasNet = true;
    boolean hasLed = true;
    boolean hasVoice = true;

    private String mDeivceId;
    Device mDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // loadIntent must run before initViews so that the flags and mDevice are set when
        // visibility is applied.
        loadIntent();
        initViews();
        ledPresenter = new LedPresenterImpl(this);
        voiceWarnPresenter = new VoiceWarnPresenterImpl(this);
        // The LED status is fetched only when the cached device supports LED switch control. The
        // tone status is fetched only when the device supports warning-tone control.
        ledPresenter.getFuncList(mDeivceId);
        if (DeviceFeatureHelper.isSupportLedSwitchControl(DeviceCache.getInstance().getDevice(mDeivceId))) {
            ledPresenter.getLedStatus(mDeivceId);
        }
        if (DeviceFeatureHelper.isSupportDevWaringToneControl(mDevice)) {
            voiceWarnPresenter.getVoiceWarntatus(1,mDeivceId);
        }
        voiceStb.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View view, boolean b) {
                // The toggle state maps to 1 when switched on and 0 when off. The outcome returns
                // through onSetVoiceWarnStatus or onError.
                if (b){
                    voiceWarnPresenter.setVoiceWarnStatus(1,mDeivceId,1);
                } else {
                    voiceWarnPresenter.setVoiceWarnStatus(1,mDeivceId,0);
                }
            }
        });
        ledbtn.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View view, boolean b) {
                if (b) {
                    // Same mapping as the tone toggle. The result arrives in onSetLedStatus, which
                    // resets the toggle to the reported state.
                    ledPresenter.setLedStatus(mDeivceId, 1);
                } else {
                    ledPresenter.setLedStatus(mDeivceId, 0);
                }
            }
        });
        initToolbar();
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.iot_setting_device_config), Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int which, View view) {
                switch (which) {
                    case 0:
                        finish();
                        break;
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_configure;
    }

    private void initViews() {
        powerRl.setVisibility(hasPower ? View.VISIBLE : View.GONE);
        sdRl.setVisibility(hasSDcard ? View.VISIBLE : View.GONE);
        timeRl.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        netRl.setVisibility(hasNet ? View.VISIBLE : View.GONE);
        diskRl.setVisibility(hasDisk ? View.VISIBLE : View.GONE);
        ledRl.setVisibility(hasLed ? View.VISIBLE : View.GONE);
        voiceRl.setVisibility(hasVoice ? View.VISIBLE : View.GONE);
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) finish();
        String deviceId = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) finish();
        mDeivceId = deviceId;
        mDevice = DeviceCache.getInstance().getDevice(mDeivceId);
        hasPower = intent.getBooleanExtra(KEY_hasPower, true);
        hasSDcard = intent.getBooleanExtra(KEY_hasSDCard, true);
        hasTime = intent.getBooleanExtra(KEY_hasTime, true);
        hasDisk = intent.getBooleanExtra(KEY_hasDisk, true);
        hasNet = intent.getBooleanExtra(KEY_hasNet, true);
        // Reduces to "own device or settings permission granted" combined with LED support. The
        // !isMyDevice term adds no extra case.
        hasLed = ((DeviceHelper.isMyDevice(mDevice) ||
                !DeviceHelper.isMyDevice(mDevice) &&
                        DeviceSharePermissionHelper.isGivenSettingsPermission(mDevice))) &&
                DeviceFeatureHelper.isSupportLedSwitchControl(DeviceCache.getInstance().getDevice(mDeivceId));
        // !(!mine && (mine || !perm)) reduces to mine || perm. This gives the same ownership rule
        // as hasLed, paired with warning-tone support, so a shared device without settings
        // permission hides the row.
        hasVoice = !(!DeviceHelper.isMyDevice(mDevice) &&
                (DeviceHelper.isMyDevice(mDevice) ||
                        !DeviceSharePermissionHelper.isGivenSettingsPermission(mDevice))) &&
                DeviceFeatureHelper.isSupportDevWaringToneControl(DeviceCache.getInstance().getDevice(mDeivceId));
    }

    /**
     * 普通摄像头进入选项
     */
    public static void startActivity(Context context, String deviceId, Bundle bundle) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        boolean hasSDcard = false;
        if (DeviceFeatureHelper.isSupportSD(device)) {
            // Because && binds tighter than ||, an owned device always gets the SD row when SD is
            // supported. A shared device needs both the settings and the SD/cloud-watch
            // permission.
            hasSDcard = DeviceHelper.isMyDevice(device)
                    || !DeviceHelper.isMyDevice(device) && DeviceSharePermissionHelper.isGivenSettingsPermission(device)
                    && DeviceSharePermissionHelper.isGivenSDCloudWatchPermission(device);
        }
        boolean hasNet = true;
        boolean hasTime = true;
        // Suspended devices hide the time row. Power and network stay shown, and the disk row is
        // always hidden for this type.
        if (DeviceFeatureHelper.isSuspend(device))
            hasTime = false;
        startActivity(context, deviceId, bundle, true, hasSDcard, hasTime, false, hasNet);
    }

    /**
     * nvr通道进入选项
     */
    public static void startActivityNVR(Context context, String deviceId, Bundle bundle) {
        // Flags are passed in the order power, SD, time, disk, net. NVR channels show every row
        // except SD.
        startActivity(context, deviceId, bundle, true, false, true, true, true);
    }

    /**
     * 车库门、门铃进入选项
     */
    public static void startActivityDoorOrGarage(Context context, String deviceId, Bundle bundle) {
        // Doorbells and garage doors show power, time and network, but neither SD nor disk.
        startActivity(context, deviceId, bundle, true, false, true, false, true);
    }

    /**
     * IOT设备进入选项
     */
    public static void startActivityIot(Context context, String deviceId, Bundle bundle) {
        // IoT devices show only the network row.
        startActivity(context, deviceId, bundle, false, false, false, false, true);
    }

    public static void startActivity(Context context, String deviceId, Bundle bundle,
                                     boolean hasPower, boolean hasSDcard, boolean hasTime, boolean hasDisk, boolean hasNet) {
        // Packs the flags under their extra keys so that the ContentValues overload can copy them
        // into the intent.
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_hasPower, hasPower);
        contentValues.put(KEY_hasSDCard, hasSDcard);
        contentValues.put(KEY_hasTime, hasTime);
        contentValues.put(KEY_hasDisk, hasDisk);
        contentValues.put(KEY_hasNet, hasNet);
        startActivity(context, deviceId, contentValues, bundle);
    }

    public static void startActivity(Context context, String deviceId, ContentValues contentValues, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, ConfigureActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        if (contentValues != null) {
            for (String key : contentValues.keySet()) {
                // Each value is cast to Boolean, so this overload expects only boolean entries. A
                // null map adds no flags, and every row then falls back to its true default.
                intent.putExtra(key, (Boolean) contentValues.get(key));
            }
        }
        // The options bundle is used only on Lollipop or later. Otherwise it is ignored and the
        // activity is launched without it.
        if (bundle != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context.startActivity(intent, bundle);
        } else {
            context.startActivity(intent);
        }
    }

    public static void toConfigureActivity(Activity mActivity, String mDeviceId) {
        toThis(mActivity, mDeviceId, null);
    }

    private static void toThis(Activity mActivity, String mDeviceId, TextView configureTv) {
        Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        // Only the first listed product type decides which launcher runs.
        ProductType type = device.getProductTypes().get(0);
        Bundle bundle = null;
        // A shared-element transition named "configure_title" is built only when a title view is
        // given. toConfigureActivity passes null and so always launches without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && configureTv != null) {
            // Transition target
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(mActivity, configureTv, "configure_title");
            bundle = options.toBundle();
        }
        // IPC, NVR, and doorbell or garage door get their own flag sets. Every other type falls
        // through to the IoT set.
        if (type == ProductType.IPC) {
            startActivity(mActivity, mDeviceId, bundle);
        } else if (type == ProductType.NVR) {
            startActivityNVR(mActivity, mDeviceId, bundle);
        } else if (type == ProductType.DOORBELL || type == ProductType.VISUAL_GARAGE_DOOR) {
            startActivityDoorOrGarage(mActivity, mDeviceId, bundle);
        } else {
            startActivityIot(mActivity, mDeviceId, bundle);
        }
    }

    public static void toConfigureActivityByAnimation(Activity mActivity, String mDeviceId, TextView configureTv) {
        toThis(mActivity, mDeviceId, configureTv);
    }

    @Override
    public void onGetLedStatus(int status) {
        // A status of 1 means on, and any other value turns the toggle off. The other three
        // callbacks use the same mapping.
        if (status == 1){
            ledbtn.setChecked(true);
        } else {
            ledbtn.setChecked(false);
        }
    }

    @Override
    public void onSetLedStatus(int status) {
        if (status == 1){
            ledbtn.setChecked(true);
        } else {
            ledbtn.setChecked(false);
        }
    }

    @Override
    public void onGetVoiceWarnStatus(int status) {
        if (status == 1){
            voiceStb.setChecked(true);
        } else {
            voiceStb.setChecked(false);
        }
    }

    @Override
    public void onSetVoiceWarnStatus(int status) {
        if (status == 1){
            voiceStb.setChecked(true);
        } else {
            voiceStb.setChecked(false);
        }
        // Only the voice-warning set path shows a success toast. The LED set result just updates
        // its toggle.
        ToastUtil.showToast(getApplicationContext(),getString(R.string.set_success));
    }

    @Override
    public void onError(String error) {
        // The same failure toast is shown for any error reported to this view, whether it came
        // from a get or a set.
        ToastUtil.showToast(getApplicationContext(),getString(R.string.set_fail));
    }

}
