/*
 * Shows and edits the settings of one device whose id arrives in the launch intent. onCreate binds
 * the views, reads the device from DeviceCache and shows or hides rows by ownership, share
 * permissions and device features. It then builds six presenters, each given this screen as its
 * view, and their results come back through the view callbacks below. onResume asks those
 * presenters for fresh data each time the screen comes to the front, and each callback writes its
 * result into the matching row. Most rows open another settings screen for the device id, while
 * the safeguard toggle, the channel popup and the delete button act here, sharing mDeviceId,
 * mDevice, mChannelSelected and safeGuardDetail with the callbacks.
 */
package com.lenovo.danale.camera.devsetting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.module.BaseActivity;
import base.module.BaseApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import bridetia.cache.DeviceCloudCache;
import bridetia.entity.DeviceCloudInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.cloud.dialog.LoadingDialog;
import com.velravik.cloud.pay.braintree.SubscribeType;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.helper.UpgradeStatusHelper;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.ActivityStack;
import com.lenovo.danale.camera.devsetting.configure.ConfigureActivity;
import com.lenovo.danale.camera.devsetting.devwifi.view.DevWifiInfoActivity;
import com.lenovo.danale.camera.devsetting.init.DevStatusActivity;
import com.lenovo.danale.camera.devsetting.lan.LanSettingActivity;
import com.lenovo.danale.camera.devsetting.model.SettingModelImpl;
import com.lenovo.danale.camera.devsetting.presenter.DevStatusPresenter;
import com.lenovo.danale.camera.devsetting.presenter.DevStatusPresenterImpl;
import com.lenovo.danale.camera.devsetting.presenter.MotionTrackPresenterImpl;
import com.lenovo.danale.camera.devsetting.presenter.SettingPresenterImpl;
import com.lenovo.danale.camera.devsetting.product.SettingProductActivity;
import com.lenovo.danale.camera.devsetting.rename.SettingRenameActivity;
import com.lenovo.danale.camera.devsetting.rom.FirmwareActivity;
import com.lenovo.danale.camera.devsetting.rom.FirmwarePresenter;
import com.lenovo.danale.camera.devsetting.rom.FirmwareView;
import com.lenovo.danale.camera.devsetting.safeguard.SafeGuardHelper;
import com.lenovo.danale.camera.devsetting.safeguard.SafeGuardPlanActivity;
import com.lenovo.danale.camera.devsetting.safeguard.cache.SafeGuardCache;
import com.lenovo.danale.camera.devsetting.safeguard.model.SafeGuardDetail;
import com.lenovo.danale.camera.devsetting.safeguard.model.SafeGuardStatus;
import com.lenovo.danale.camera.devsetting.safeguard.presenter.PushDurationPresenter;
import com.lenovo.danale.camera.devsetting.safeguard.presenter.PushDurationPresenterImpl;
import com.lenovo.danale.camera.devsetting.safeguard.presenter.SafeGuardPreImpl;
import com.lenovo.danale.camera.devsetting.safeguard.view.PushDurationView;
import com.lenovo.danale.camera.devsetting.safeguard.view.SafeGuardView;
import com.lenovo.danale.camera.devsetting.screen.PictureSoundActivity;
import com.lenovo.danale.camera.devsetting.sd_manage.StorageSetActivity;
import com.lenovo.danale.camera.devsetting.security.SettingSecurityActivity;
import com.lenovo.danale.camera.devsetting.time.TimeSettingActivity;
import com.lenovo.danale.camera.devsetting.view.DevSettingView;
import com.lenovo.danale.camera.devsetting.view.DevStatusView;
import com.lenovo.danale.camera.devsetting.view.MotionTrackView;
import com.lenovo.danale.camera.share.SharedUserActivity;
import com.lenovo.danale.camera.tip.InfoDialog;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.lenovo.danale.camera.widgets.PopupWindowForListView;
import com.lenovo.danale.camera.widgets.SimpleToolbar;
import com.zrk.toggle.SmoothToggleButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import main.MainActivity;

public class DevSettingActivity extends BaseActivity implements DevSettingView, FirmwareView, MotionTrackView, SafeGuardView
        , DevStatusView, PushDurationView {
    /**
     * Intent extra key written by startActivity and read back in loadIntent; both use this one
     * constant, since a lookup under any other key would leave mDeviceId null.
     */
    public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
    @BindView(R.id.tv_setting_device_name)
    TextView nameTv;
    @BindView(R.id.velravik_setting_iot_enterprise_iv)
    ImageView enterpriseIv;
    @BindView(R.id.velravik_setting_iot_configure_rl)
    RelativeLayout configureRl;
    @BindView(R.id.velravik_setting_iot_delete_btn)
    Button deleteBtn;
    @BindView(R.id.velravik_setting_iot_firmware_tv)
    TextView firmwareTv;
    @BindView(R.id.firmware_tv_value)
    TextView firmware2Tv;
    @BindView(R.id.velravik_setting_iot_firmware_rl)
    RelativeLayout firmwareRl;
    @BindView(R.id.velravik_setting_share_rl)
    RelativeLayout shareRl;
    @BindView(R.id.velravik_setting_motion_track_stb)
    SmoothToggleButton motionTrackStb;
    @BindView(R.id.velravik_setting_motion_track_rl)
    RelativeLayout motionTrackRl;
    @BindView(R.id.velravik_setting_safeguard_rl)
    LinearLayout safeGuardRl;
    @BindView(R.id.velravik_setting_safeguard_stb)
    SmoothToggleButton stbSafeGuard;
    @BindView(R.id.velravik_setting_iot_security_rl)
    RelativeLayout securityRl;
    @BindView(R.id.velravik_setting_security)
    TextView tvSecurityState;
    @BindView(R.id.velravik_setting_safeguard_plan_rl)
    RelativeLayout safePlanRl;
    @BindView(R.id.tv_safe_plan_value)
    TextView tvSafePlanValue;
    @BindView(R.id.velravik_setting_safeguard_channel_rl)
    RelativeLayout safeChannelRl;
    @BindView(R.id.tv_safe_channel_num)
    TextView tvSafeChannel;
    @BindView(R.id.velravik_setting_voice_guide_rl)
    RelativeLayout voiceGuideRl;
    @BindView(R.id.velravik_setting_voice_guide_tv)
    TextView tvVoiceGuidValue;
    @BindView(R.id.set_2_rl)
    LinearLayout set2Rl;
    @BindView(R.id.velravik_device_name_rl)
    RelativeLayout devNameRl;
    @BindView(R.id.img_name_arrow)
    ImageView nameImg;
    @BindView(R.id.screen_set_rl)
    RelativeLayout screenRl;
    @BindView(R.id.dev_status_rl)
    RelativeLayout devStatusRl;
    @BindView(R.id.tv_camera_status)
    TextView tvCameraStatus;
    @BindView(R.id.tv_push_duration_value)
    TextView tvPushDurationValue;
    static Activity fromActivity;
    SettingPresenterImpl mPresenter;
    MotionTrackPresenterImpl motionTrackPresenter;
    FirmwarePresenter mFirmwarePresenter;
    PushDurationPresenter pushDurationPresenter;
    /* package */ SafeGuardPreImpl safeGuardPre;
    /**
     * Channel used for safeguard plan requests, the plan screen and the toggle. It starts at 1 and
     * changes only when a channel is picked in the popup, which offers values from 1 up to the
     * device's channel count.
     */
    private int mChannelSelected = 1;
    DevStatusPresenter devStatusPresenter;
    /**
     * Created on the first onLoading call and reused for every later load; onLoadFinish only
     * dismisses it, so one dialog instance serves the whole life of the screen.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Set by loadIntent. mDevice is the Device looked up once at creation, while several handlers
     * look the device up again from DeviceCache by this id to read its current state.
     */
    private String mDeviceId;
    private Device mDevice;

    @OnClick(R.id.velravik_device_name_rl)
    void onClickName() {
        SettingRenameActivity.startActivity(this, mDeviceId);
    }

    @OnClick(R.id.velravik_setting_share_rl)
    void onClickShare() {
        SharedUserActivity.startActivity(this, mDeviceId, false, new ArrayList<>());
    }

    @OnClick(R.id.velravik_setting_voice_guide_rl)
    void onClickVoiceGuide() {
        VoiceControlGuideActivity.startActivity(this, mDeviceId);
    }

    @OnClick(R.id.velravik_setting_safeguard_channel_rl)
    void onClickChannel() {
        showChannnelPopWindow();
    }

    @OnClick(R.id.velravik_setting_safeguard_plan_rl)
    void onClickPlan() {
        // Opens the plan editor for the channel currently chosen in the popup, so a channel picked
        // earlier carries over.
        SafeGuardPlanActivity.startActivity(this, mDeviceId, mChannelSelected);
    }

    @OnClick(R.id.dev_status_rl)
    void onClickCameraStatu() {
        DevStatusActivity.startActivity(this, mDeviceId);
    }

    /**
     * Entry point for opening this screen: the device id travels as an intent extra under
     * KEY_DEVICE_ID, so callers need only a Context and the id.
     */
    public static void startActivity(Context pkg, String deviceId) {
        Intent intent = new Intent(pkg, DevSettingActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        pkg.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_setting;
    }

    /**
     * 网络设置
     */
    @OnClick(R.id.velravik_setting_wlan_rl)
    void onClickNet() {
        LanSettingActivity.startActivity(this, mDeviceId);
    }

    //时间设置
    @OnClick(R.id.velravik_setting_time_rl)
    void onClickTime() {
        TimeSettingActivity.startActivity(this, mDeviceId);
    }

    /**
     * sd卡管理
     */
    @OnClick(R.id.velravik_setting_sd_rl)
    void onClickSd() {
        StorageSetActivity.startActivity(this, mDeviceId);
    }

    /**
     * 更换WiFi
     */
    @OnClick(R.id.change_wifi_rl)
    void onClickChangeWifi() {
        DevWifiInfoActivity.startActivity(this, mDeviceId);

    }

    private void initView() {
        // Reduces to owner or settings permission, so a non-owner still qualifies when the share
        // grants settings access. The firmware, device status, second settings group and
        // picture/sound rows all depend on this value.
        boolean isMineOrHasSetPermission = DeviceHelper.isMyDevice(mDevice) || !DeviceHelper.isMyDevice(mDevice)
                && DeviceSharePermissionHelper.isGivenSettingsPermission(mDevice);
        configureRl.setVisibility(View.GONE);
        firmwareRl.setVisibility(isMineOrHasSetPermission ? View.VISIBLE : View.GONE);
        motionTrackRl.setVisibility(View.GONE);
        // The safeguard group needs plan-control support plus either ownership or, for a shared
        // device, both settings and alarm-push permissions; for example, a shared device with
        // settings permission but no push permission hides the group.
        boolean isSafeGuard = DeviceFeatureHelper.isSupportSecurityPlanControl(mDevice) && (DeviceHelper.isMyDevice(mDevice)
                || !DeviceHelper.isMyDevice(mDevice) && DeviceSharePermissionHelper.isGivenSettingsPermission(mDevice)
                && DeviceSharePermissionHelper.isGivenAlarmPushPermission(mDevice));
        safeGuardRl.setVisibility(isSafeGuard ? View.VISIBLE : View.GONE);
        // The security row shows only where plan control is not supported, so at most one of the
        // two security UIs is visible; it still needs owner or settings permission.
        securityRl.setVisibility(!DeviceFeatureHelper.isSupportSecurityPlanControl(mDevice) && isMineOrHasSetPermission ?
                View.VISIBLE : View.GONE);
        // Sharing is offered only to owners of video devices.
        boolean isSharePermission = DeviceHelper.isMyDevice(mDevice) && DeviceHelper.isVideoDevice(mDevice);
        shareRl.setVisibility(isSharePermission ? View.VISIBLE : View.GONE);
        voiceGuideRl.setVisibility(View.GONE);
        devStatusRl.setVisibility(isMineOrHasSetPermission ? View.VISIBLE : View.GONE);
        // Fills the safeguard rows from the cache, if it holds anything, before any presenter
        // exists; fresh data arrives later through onGetSateGuardDetail.
        initSafeGuardPlan();
        // Only the owner may rename. For others the row is disabled and its arrow hidden, so a tap
        // on it does nothing.
        boolean myDevice = DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(mDeviceId));
        if (myDevice) {
            devNameRl.setEnabled(true);
            nameImg.setVisibility(View.VISIBLE);
        } else {
            devNameRl.setEnabled(false);
            nameImg.setVisibility(View.GONE);
        }
        set2Rl.setVisibility(isMineOrHasSetPermission ? View.VISIBLE : View.GONE);
        screenRl.setVisibility(isMineOrHasSetPermission ? View.VISIBLE : View.GONE);
        // Owners see the unbind label and shared users the delete label; both lead to the same
        // deleteDevice call in onClickDelete.
        deleteBtn.setText(DeviceHelper.isMyDevice(mDevice) ? R.string.unbind_dev : R.string.delete);
    }

    //初始化保动计划
    private void initSafeGuardPlan() {
        // Runs only when the device supports plan control and the cache holds a detail for this
        // device id; otherwise the toggle, plan text and safeGuardDetail keep their current
        // values.
        if (DeviceFeatureHelper.isSupportSecurityPlanControl(mDevice) && SafeGuardCache.getInstance().
                getSafeGuardDetailByDeviceId(mDeviceId) != null) {
            // Kept in the field so the toggle listener set in onCreate can change and send it;
            // while it is null the toggle sends nothing.
            safeGuardDetail = SafeGuardCache.getInstance().getSafeGuardDetailByDeviceId(mDeviceId);
            stbSafeGuard.setChecked(safeGuardDetail.getSafeGuardStatus() == SafeGuardStatus.OPEN);
            // The channel and plan rows show only while the plan is open.
            showSafeGuradRl(safeGuardDetail.getSafeGuardStatus() == SafeGuardStatus.OPEN);
            if (SafeGuardHelper.isAllDay(safeGuardDetail)) {
                safePlanTime = getString(R.string.allday);
            } else {
                safePlanTime = getString(R.string.custom);
            }
            // The summary adds one comma-led level per supported detection type. Example: an
            // all-day plan on a device with motion and voice detection, motion High and sound Low,
            // reads the all-day text, a comma, the high text, a comma, the low text. When human
            // detection is also supported, its level and a trailing comma follow.
            String motion = "";
            if (DeviceFeatureHelper.isSupportDetectionMotion(mDevice)) {
                motion = "," + getAlarmString(safeGuardDetail.getMotionLevel());
            }
            String sound = "";
            if (DeviceFeatureHelper.isSupportDetectionVoice(mDevice)) {
                sound = "," + getAlarmString(safeGuardDetail.getSoundLevel());
            }
            String human = "";
            if (DeviceFeatureHelper.isSupportDetectionHuman(mDevice)) {
                human = "," + getAlarmString(safeGuardDetail.getHumanLevel()) + ",";
            }
            safePlanTime += motion + sound + human;
            tvSafePlanValue.setText(safePlanTime);
        }
    }

    /**
     * Maps a level to its label; any value other than High, Medium or Low, null included, falls
     * through to the close label.
     */
    private String getAlarmString(AlarmLevel alarmLevel) {
        return alarmLevel == AlarmLevel.High ? getString(R.string.alarm_level_high)
                : alarmLevel == AlarmLevel.Medium ? getString(R.string.alarm_level_medium)
                : alarmLevel == AlarmLevel.Low ? getString(R.string.alarm_level_low) : getString(R.string.alarm_level_close);

    }

    /**
     * Must run before initView, which reads mDevice for its visibility rules.
     */
    private void loadIntent() {
        Intent i = getIntent();
        if (i != null) {
            mDeviceId = i.getStringExtra(KEY_DEVICE_ID);
            mDevice = DeviceCache.getInstance().getDevice(mDeviceId);
        } else {
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Everything reloads each time the screen returns, so changes made in the sub-screens
        // opened from here show on return.
        mPresenter.loadData(mDeviceId);
        mPresenter.getCurrentCountryCode(mDeviceId);
        Device currentDevice = DeviceCache.getInstance().getDevice(mDeviceId);
        // Only the first product type of the device decides whether installDevice is sent.
        if (currentDevice.getProductTypes().get(0) == ProductType.SYLPH) {
            mPresenter.installDevice(currentDevice);
        }
        mPresenter.loadSecurityState(mDeviceId, 1);
        // Firmware state is requested only for owners or holders of settings permission, the same
        // rule that shows firmwareRl in initView.
        if (DeviceHelper.isMyDevice(currentDevice) || DeviceSharePermissionHelper.isGivenSettingsPermission(currentDevice)) {
            mFirmwarePresenter.checkFirmware(mDeviceId);
        }
        if (DeviceFeatureHelper.isSupportMotionTrackControl(currentDevice)) {
        }
        if (DeviceFeatureHelper.isSupportSecurityPlanControl(currentDevice)) {
            // Asks for the plan detail of the currently chosen channel; the answer comes back
            // through onGetSateGuardDetail.
            safeGuardPre.obtainSafeGuardDetail(mChannelSelected,currentDevice);
        }
        // Camera on/off state and push duration are requested for every device, with no permission
        // or feature check.
        devStatusPresenter.getDevStatus(mDeviceId);
        pushDurationPresenter.getPushDuration(mDeviceId);
    }

    @Override
    public void onGetDeviceAlias(String alias) {
        this.nameTv.setText(alias);
    }

    @Override
    public void onGetEnterpriseThumnail(String url) {
        // If the image fails to load, Glide shows the fallback drawable instead.
        RequestOptions options = new RequestOptions().error(R.drawable.add_dev_tip);
        Glide.with(this).load(url).apply(options).into(enterpriseIv);
    }

    @Override
    public void onLoading() {
        if (this.mLoadingDialog == null) {
            this.mLoadingDialog = LoadingDialog.createDefault(this);
        }
        this.mLoadingDialog.show();
    }

    @Override
    public void onLoadFinish() {
        // Dismisses only a dialog that exists and is showing, so a finish signal with no earlier
        // onLoading does nothing.
        if (this.mLoadingDialog != null && this.mLoadingDialog.isShowing()) {
            this.mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDeviceDeleted() {
        ToastUtil.showToast(this.getApplicationContext(), R.string.delete_dev_success);
        DeviceCache.getInstance().removeDevice(mDeviceId);
        MainActivity.startActivity(this, true);
    }

    @Override
    public void onDeviceDeletedFail() {
        ToastUtil.showToast(this.getApplicationContext(), R.string.delete_dev_fail);
    }

    @Override
    public void onGetSecurityState(boolean isOpen) {
        if (isOpen) {
            tvSecurityState.setText(R.string.on);
        } else {
            tvSecurityState.setText(R.string.off);
        }
    }

    @Override
    public void onGetVoiceAbility(String voiceAbility) {
        tvVoiceGuidValue.setText(voiceAbility);
    }

    @OnClick(2131296628)
    void onClickEnterprise() {
        SettingProductActivity.startActivity(this, mDeviceId);
    }

    @OnClick(2131296624)
    void onClickConfiguration() {
        ConfigureActivity.toConfigureActivity(this, mDeviceId);
    }

    @OnClick(R.id.velravik_setting_iot_firmware_rl)
    void onClickFirmware() {
        // The label that onFirmwaveInfo set decides the action. Unless it reads "New" or the
        // updating text, a latest-version notice appears; otherwise the upgrade screen opens, but
        // only when the device is not offline.
        if (!firmwareTv.getText().equals("New") && !firmwareTv.getText().equals(getString(R.string.updating))) {
            this.showRomDialog();
        } else {
            Device currentDevice = DeviceCache.getInstance().getDevice(mDeviceId);
            if (currentDevice.getOnlineType() == OnlineType.OFFLINE) {
                ToastUtil.showToast(this.getApplicationContext(), R.string.dev_is_offline);
            } else {
                FirmwareActivity.startActivity(this, this.mDeviceId);
            }
        }
    }

    @OnClick(R.id.velravik_setting_security_rl)
    void onClickSecurity() {
        SettingSecurityActivity.startActivity(this, this.mDeviceId);
    }

    @OnClick(R.id.velravik_setting_iot_delete_btn)
    void onClickDelete() {
        Device currentDevice = DeviceCache.getInstance().getDevice(mDeviceId);
        DeviceCloudInfo deviceCloudInfo = DeviceCloudCache.getInstance().getCloudInfoByDeviceId(mDeviceId);
        // A cloud subscription counts only when cache info exists, holds cloud info, and its cycle
        // state maps to ACTIVE or PENDING; if any step is missing the result is false.
        boolean isExist = deviceCloudInfo != null && deviceCloudInfo.getCloudInfo() != null && Arrays.asList(SubscribeType.ACTIVE, SubscribeType.PENDING).contains(SubscribeType.type(deviceCloudInfo.getCloudInfo().getCycleState()));
        // Owned video devices with such a subscription get the subscription warning; every other
        // device gets the plain confirmation.
        int tip = DeviceHelper.isMyDevice(currentDevice) && DeviceHelper.isVideoDevice(currentDevice) && isExist ? R.string.sure_delete_subscribe_device : R.string.sure_delete_device;

        InfoDialog infoDialog = new InfoDialog(this);
        infoDialog.setInfoTitle(R.string.warnning).setInfoMessage(tip);
        infoDialog.onDialogClick(new InfoDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                dialog.dismiss();
                // The dialog is dismissed for any button, but deletion is sent only for OK, and
                // its result returns through onDeviceDeleted or onDeviceDeletedFail.
                if (which == InfoDialog.BUTTON.OK)
                    mPresenter.deleteDevice(mDeviceId);
            }
        });
        infoDialog.show();
    }

    private void showRomDialog() {
        AlertDialog.Builder bulid = new AlertDialog.Builder(this);
        bulid.setMessage(R.string.rom_ver_is_lastest);
        bulid.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = bulid.create();
        dialog.show();
        // The button is styled after show() because AlertDialog creates its buttons only once
        // shown; before that getButton returns null.
        dialog.getButton(dialog.BUTTON_POSITIVE).setTextAppearance(this, R.style.CustomFormatTextAllCaps);
    }

    @Override
    public void onFirmwaveInfo(DevFirmwaveInfo devFirmwaveInfo, DevFirmwaveInfo wifiFirmwaveInfo) {
        Log.e("Firmware", "upgradeType:"+UpgradeTypeUtil.getUpgradeType(mDeviceId)+",romStatus:"+UpgradeStatusHelper.getUpgradeStatus(this, mDeviceId));
        // Saves the default text colors once, before any branch turns the text white, so the other
        // two branches can restore them.
        if (mFirmwareTextColors == null) {
            mFirmwareTextColors = firmwareTv.getTextColors();
        }
        // With settings permission, any status other than 0 and 2 marks a new version, and status
        // 2 shows the updating text; every other case shows the up-to-date text. For example,
        // status 2 on a device without settings permission falls to the last branch.
        if ((UpgradeStatusHelper.getUpgradeStatus(this, mDeviceId) != 0) && (UpgradeStatusHelper.getUpgradeStatus(this, mDeviceId) != 2) && DeviceSharePermissionHelper.isGivenSettingsPermission(DeviceCache.getInstance().getDevice(mDeviceId))) {
            firmwareTv.setBackgroundResource(R.drawable.new_rom_bg_shape);
            firmwareTv.setTextColor(Color.WHITE);
            firmwareTv.setText("New");
        } else if ((UpgradeStatusHelper.getUpgradeStatus(this, mDeviceId) == 2) && DeviceSharePermissionHelper.isGivenSettingsPermission(DeviceCache.getInstance().getDevice(mDeviceId))) {
            firmwareTv.setBackgroundDrawable(null);
            firmwareTv.setTextColor(mFirmwareTextColors);
            firmwareTv.setText(getString(R.string.updating));
        } else {
            firmwareTv.setBackgroundDrawable(null);
            firmwareTv.setTextColor(mFirmwareTextColors);
            firmwareTv.setText(R.string.already_newset);
        }
        // The current ROM version comes from the first argument only; the second info is not read
        // here.
        firmware2Tv.setText(getString(R.string.cur_rom_ver, devFirmwaveInfo.getCurrentFirmwaveInfo().getRomVersion()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with ActivityStack.add in onCreate.
        ActivityStack.remove(this);
    }

    @Override
    public void onGetMotionTrackStatus(MotionTrackStatus status) {
        if (status == MotionTrackStatus.OPEN) {
            motionTrackStb.setChecked(true);
        } else {
            motionTrackStb.setChecked(false);
        }
    }

    @Override
    public void onSetMotionTrackStatus() {
        ToastUtil.showToast(BaseApplication.mContext, R.string.set_success);
    }

    @Override
    public void onMotionError(String result) {
        ToastUtil.showToast(BaseApplication.mContext, R.string.set_fail);
    }

    /**
     * The passed detail is not read here; initSafeGuardPlan takes the detail for this device id
     * from SafeGuardCache.
     */
    @Override
    public void onGetSateGuardDetail(SafeGuardDetail detail) {
        initSafeGuardPlan();
    }

    @Override
    public void onSetSateGuard(SafeGuardStatus status) {
        // Only the toggle follows the new status; the plan rows and the held detail are left as
        // they are.
        stbSafeGuard.setChecked(status == SafeGuardStatus.OPEN);
    }

    @Override
    public void onGetDevStatus(int status) {
        // 0 shows the opened text and any other value shows the off text.
        tvCameraStatus.setText(status == 0 ? R.string.opend : R.string.off);
    }

    @Override
    public void onSetDevStatus(int status) {
        tvCameraStatus.setText(status == 0 ? R.string.opend : R.string.off);
        // Same label rule as onGetDevStatus, plus a toast that reports the result of the change.
        if (status == 0)
            ToastUtil.showToast(this, R.string.open_success);
        else
            ToastUtil.showToast(this, R.string.close_success);
    }

    @Override
    public void onGetPushDuration(int pushDuration) {
        // The value goes through integer division by 60 before the minute label is added, so 300
        // gives 5, 90 gives 1, and anything under 60 shows 0.
        String time = (pushDuration / 60) + getString(R.string.minute);
        tvPushDurationValue.setText(time);
    }

    @Override
    public void onSeTPushDuration(int pushDuration) {

    }

    @Override
    public void onError(String error) {

    }

    /**
     * Plan detail for mChannelSelected. It is null between a channel change and the next cache
     * read, which makes the safeguard toggle ignore flips.
     */
    private SafeGuardDetail safeGuardDetail;
    /**
     * Summary text built by initSafeGuardPlan and shown in tvSafePlanValue.
     */
    String safePlanTime;
    /**
     * Default firmware label colors, captured the first time onFirmwaveInfo runs.
     */
    private ColorStateList mFirmwareTextColors;

    public void showChannnelPopWindow() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        defaultDisplay.getMetrics(outMetrics);
        // The popup is given the full screen width and height.
        int pWidth = outMetrics.widthPixels;
        int pHeigh = outMetrics.heightPixels;
        View mBottomView = findViewById(R.id.setting_bottom_view);
        // One entry per channel, numbered from 1: a device with 4 channels gives [1, 2, 3, 4], and
        // a count of 0 gives an empty list.
        int mChannelNum = DeviceCache.getInstance().getDevice(mDeviceId).getChannelNum();
        List<Integer> mDataChannels = new ArrayList<>();
        for (int i = 1; i <= mChannelNum; i++) {
            mDataChannels.add(i);
        }
        View mPopupWindView = View.inflate(this, R.layout.list_channel_num, null);
        // The current channel is passed along with the list.
        final PopupWindowForListView mPopupWindow = new PopupWindowForListView(this, mPopupWindView, pWidth, pHeigh, true, mDataChannels, mChannelSelected);
        mPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
        mPopupWindow.showAsDropDown(mBottomView, 0, 0);
        // The activity window fades to 0.7 alpha while the popup is up; the dismiss listener below
        // sets alpha back to 1.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 0.7f;
        this.getWindow().setAttributes(lp);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = DevSettingActivity.this.getWindow().getAttributes();
                lp.alpha = 1f;
                DevSettingActivity.this.getWindow().setAttributes(lp);
                DevSettingActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
        mPopupWindow.setOnChannelSelectedListener(new PopupWindowForListView.OnChannelSelectedListener() {
            @Override
            public void onSelected(Integer selectedChannel) {
                // The stored channel and its label change here, and the plan detail for the new
                // channel is requested. Until it arrives, toggles are not sent.
                mChannelSelected = selectedChannel;
                tvSafeChannel.setText(mChannelSelected + "");
                safeGuardDetail = null;
                // The reply reaches onGetSateGuardDetail, whose initSafeGuardPlan call refills
                // safeGuardDetail from the cache.
                safeGuardPre.obtainSafeGuardDetail(mChannelSelected, mDevice);
                mPopupWindow.dismiss();
            }
        });
    }

    private void showSafeGuradRl(boolean isshow) {
        // IPC devices never show the channel row; other devices show it together with the plan
        // row, and only while the plan is open.
        if (DeviceHelper.isIpc(mDevice)) {
            safeChannelRl.setVisibility(View.GONE);
        } else {
            safeChannelRl.setVisibility(isshow ? View.VISIBLE : View.GONE);
        }
        safePlanRl.setVisibility(isshow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initToolbar and initView touch them.
        ButterKnife.bind(this);
        ActivityStack.add(this);
        // Order matters here: loadIntent sets the mDeviceId and mDevice that initView reads, and
        // initView runs before the presenters exist, so it must not call them.
        loadIntent();
        initToolbar();
        initView();
        mPresenter = new SettingPresenterImpl(new SettingModelImpl(), this);
        mFirmwarePresenter = new FirmwarePresenter(this);
        motionTrackPresenter = new MotionTrackPresenterImpl(this);
        safeGuardPre = new SafeGuardPreImpl(this);
        devStatusPresenter = new DevStatusPresenterImpl(this);
        pushDurationPresenter = new PushDurationPresenterImpl(this);
        // Flips are ignored while no plan detail is held, for example before the first cache read
        // or just after a channel switch. Otherwise the new status is written into the detail,
        // sent for the selected channel, and the plan rows follow it.
        stbSafeGuard.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View view, boolean b) {
                if (safeGuardDetail != null) {
                    safeGuardDetail.setSafeGuardStatus(b ? SafeGuardStatus.OPEN : SafeGuardStatus.CLOSE);
                    safeGuardPre.setSafeGuardDetail(mChannelSelected,mDevice, safeGuardDetail);
                    showSafeGuradRl(b);
                }
            }
        });
        // Each flip sends the matching status at once; the outcome returns through
        // onSetMotionTrackStatus or onMotionError.
        motionTrackStb.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View view, boolean b) {
                if (b) {
                    motionTrackPresenter.setMotionTrackStatus(mDeviceId, MotionTrackStatus.OPEN);
                } else {
                    motionTrackPresenter.setMotionTrackStatus(mDeviceId, MotionTrackStatus.CLOSE);
                }
            }
        });
        // Same permission rule as the firmware check in onResume.
        if (DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(mDeviceId))
                || (DeviceSharePermissionHelper.isGivenSettingsPermission(DeviceCache.getInstance().getDevice(mDeviceId)))) {
            mFirmwarePresenter.checkFirmware(mDeviceId);
        }
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.action_settings), Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int actionId, View btnView) {
                // Action id 0 closes this screen; other ids are ignored here.
                if (actionId == 0) {
                    DevSettingActivity.this.finish();
                }
            }
        });
    }
    @OnClick(R.id.screen_set_rl)
    void onClickScreenRl(){
        PictureSoundActivity.startActivity(this, mDeviceId);
    }
}
