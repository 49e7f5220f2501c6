/*
 * Shows a camera's current and newest firmware versions, lets the user start, retry or leave an
 * upgrade, and follows its progress. On creation it reads the device id from the launching intent
 * and asks FirmwarePresenter for firmware info. The presenter answers through onFirmwaveInfo,
 * which redraws the versions, the change log and the action button from the upgrade type and the
 * upgrade status. Starting an upgrade, or receiving status 2, starts a Timer that repeats the
 * check every five seconds. Polling stops on status 4 or 0, or when the activity is destroyed.
 */
package com.lenovo.danale.camera.devsetting.rom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;
import com.velravik.firmupgrade.helper.UpgradeStatusHelper;
import com.velravik.firmupgrade.upgrader.FirmwaveUpgrader;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.platform.cache.UserCache;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

import java.util.Timer;
import java.util.TimerTask;

import main.MainActivity;

public class FirmwareActivity extends BaseActivity implements FirmwareView{
    /**
     * Launch helper; the "device_id" extra it sets is the key init reads, so the two strings must
     * stay identical.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent i = new Intent(context, FirmwareActivity.class);
        i.putExtra("device_id", deviceId);
        context.startActivity(i);
    }

    @BindView(R.id.tv_update) TextView tvUpdate;//立即更新
    @BindView(R.id.tv_new_firmware) TextView tvNewFirmware;//新固件
    @BindView(R.id.tv_new_content) TextView tvNewContent;//新固件描述
    @BindView(R.id.tv_device_firmware) TextView tvDeviceFirmware;//设备固件
    @BindView(R.id.tv_wifi_firmware) TextView tvWifiFirmware;//Wif固件
    @BindView(R.id.tv_content) TextView tvContent;//固件描述
    @BindView(R.id.tv_updating) TextView tvUpdating;//正在更新
    @BindView(R.id.progress) ProgressBar progress;//进度
    @BindView(R.id.tv_update_tips) TextView tvUpdateTip;//无需关闭设备，正在更新

    /**
     * Target device, read from the intent in init; every check, upgrade and status lookup in this
     * class uses it.
     */
    private String mDeviceId;
    private FirmwarePresenter mPresenter;
    /**
     * Polling timer; it is null whenever no polling is active, and both timeCheck and
     * cancelTimeCheck depend on that.
     */
    private Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before init because init starts the firmware check, and that check's
        // callback writes to these views.
        ButterKnife.bind(this);
        init();
        initToolbar();
    }

    private void initToolbar(){
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.firmware),Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);
        // Button position 0 only finishes this screen; unlike onBackPressed, it does not open
        // MainActivity.
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int buttonPosition, View view) {
                if(buttonPosition == 0){
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firmware;
    }

    private void init(){
        mPresenter = new FirmwarePresenter(this);
        mDeviceId = getIntent().getStringExtra("device_id");
        mPresenter.checkFirmware(mDeviceId);
    }

    @OnClick(R.id.tv_update)
    public void onClick(View view) {
        // The action is chosen by the button's current text, which onFirmwaveInfo sets from the
        // upgrade status, so the string resources compared here must match the ones set there.
        if(tvUpdate.getId() == view.getId() && tvUpdate.getText().equals(getResources().getString(R.string.firmware_update_now))){
            startUpdating();
        }else if(tvUpdate.getId() == view.getId() && tvUpdate.getText().equals(getResources().getString(R.string.firmware_return))){
            onBackPressed();
        }else if(tvUpdate.getId() == view.getId() && tvUpdate.getText().equals(getResources().getString(R.string.firmware_retry))){
            // Retry first clears the recorded failure for this device, then starts the upgrade
            // again.
            FirmwaveUpgrader.confirmAndResetUpgradeFailed(this,mDeviceId);
            startUpdating();
        }

    }

    private void timeCheck(){
        // The null check keeps repeated calls, such as every status-2 poll result, from stacking
        // extra timers.
        if(mTimer == null){
            mTimer = new Timer();
            // The task runs on the Timer's background thread; the presenter moves its result to
            // the main thread before any view is touched. The first check runs after 1000 ms, then
            // every 5000 ms.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mPresenter.checkFirmware(mDeviceId);
                }
            },1000,5 * 1000);
        }
    }

    private void cancelTimeCheck(){
        if(mTimer != null){
            mTimer.cancel();
            // Reset to null so a later timeCheck can create a fresh timer, since a cancelled
            // java.util.Timer cannot schedule new tasks.
            mTimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling so no further checks are started once this screen is gone.
        cancelTimeCheck();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Every back press, from the system key or from the return button, finishes this screen
        // and opens MainActivity with the flag true.
        MainActivity.startActivity(this,true);
    }

    private void startUpdating(){
        // Starts the upgrade for the logged-in account, this device and its upgrade type, then
        // shows progress and starts polling so the status change reaches the screen.
        FirmwaveUpgrader.upgrade(this, UserCache.getCache().getUser().getAccountName()
                ,mDeviceId, UpgradeTypeUtil.getUpgradeType(mDeviceId));
        progress.setVisibility(View.VISIBLE);
        timeCheck();
    }

    @Override
    public void onFirmwaveInfo(DevFirmwaveInfo mDevFirmwaveInfo, DevFirmwaveInfo mWifiFirmwaveInfo) {
        // Type 1 shows both the device and the Wi-Fi firmware rows; any other value shows only the
        // device row. The status is looked up separately by device id and is not taken from the
        // two info arguments.
        int type = UpgradeTypeUtil.getUpgradeType(mDeviceId);
        int status = UpgradeStatusHelper.getUpgradeStatus(this,mDeviceId);
        Log.e("Firmware","onFirmwaveInfo upgradeType:" + type + "" + ",romStatus:" + status);
        if(type != 1){//普通固件更新
            tvWifiFirmware.setVisibility(View.GONE);
            //固件信息显示
            if(status != 0) {
                // Any status other than 0 shows the current version, the newest version and the
                // newest change log. This path reads mDevFirmwaveInfo without null checks, so it
                // expects the info and both of its entries to be present.
                tvDeviceFirmware.setText(getResources().getString(R.string.firmware_device) + mDevFirmwaveInfo.getCurrentFirmwaveInfo().getRomVersion() + " " + getResources().getString(R.string.firmware_can_update_to) + " " + mDevFirmwaveInfo.getNewestFirmwaveInfo().getRomVersion());
                tvContent.setText(mDevFirmwaveInfo.getNewestFirmwaveInfo().getRomChangeLog());
            }else{
                // With status 0, only the current version and a no-update note are shown, and
                // tvContent keeps whatever text it had before.
                tvDeviceFirmware.setText(getResources().getString(R.string.firmware_device) + mDevFirmwaveInfo.getCurrentFirmwaveInfo().getRomVersion() + " " + getResources().getString(R.string.firmware_no_update));
            }
            //固件升级状态显示
            if(status == 1){
                // Status 1 offers "update now" and hides the progress bar and the tip.
                progress.setVisibility(View.GONE);
                tvUpdate.setText(R.string.firmware_update_now);
                tvUpdateTip.setVisibility(View.GONE);
            }else if(status == 2){
                // Status 2 shows the progress bar and the updating tip, turns the button into
                // "return", and keeps polling.
                progress.setVisibility(View.VISIBLE);
                tvUpdating.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                tvUpdating.setText(R.string.firmware_updating);
                tvUpdate.setText(R.string.firmware_return);
                tvUpdateTip.setVisibility(View.VISIBLE);
                timeCheck();
            }else if(status == 4){
                // Status 4 shows the red failure icon, turns the button into "retry", and stops
                // polling.
                progress.setVisibility(View.GONE);
                tvUpdating.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.close_red),null,null,null);
                tvUpdating.setText(R.string.firmware_update_failed);
                tvUpdateTip.setVisibility(View.GONE);
                tvUpdate.setText(R.string.firmware_retry);
                cancelTimeCheck();
            }else if(status == 0){
                // Status 0 shows success with the green icon, offers "return", and stops polling.
                // Any other status matches none of these four branches, so the button, progress
                // bar and timer stay as they were.
                progress.setVisibility(View.GONE);
                tvUpdating.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.cancel_green),null,null,null);
                tvUpdating.setText(R.string.firmware_update_success);
                tvUpdate.setText(R.string.firmware_return);
                tvUpdateTip.setVisibility(View.GONE);
                cancelTimeCheck();
            }
        }else{//Wifi固件更新
            tvWifiFirmware.setVisibility(View.VISIBLE);
            //固件信息显示
            String stringDev = "";
            String stringWifi = "";
            FirmwaveInfo mCurrentFirm;
            FirmwaveInfo mNewFirm;
            // Here both info objects and their current and newest entries may be null. Missing
            // versions become empty strings, and a null info object leaves that row's text
            // unchanged.
            if(mDevFirmwaveInfo!=null){
                mCurrentFirm   = mDevFirmwaveInfo.getCurrentFirmwaveInfo();
                mNewFirm   = mDevFirmwaveInfo.getNewestFirmwaveInfo();
                if(status != 0) {
                    tvDeviceFirmware.setText(getResources().getString(R.string.firmware_device) +
                            (mCurrentFirm!=null?mCurrentFirm.getRomVersion():"") + " " + getResources().getString(R.string.firmware_can_update_to)
                            + " " + (mNewFirm!=null?mNewFirm.getRomVersion(): ""));
                    stringDev    = mNewFirm!=null?mNewFirm.getRomChangeLog():"";
                    // A null change log becomes empty so the joined text below never shows "null".
                    if(stringDev == null){
                        stringDev = "";
                    }
                }else{
                    tvDeviceFirmware.setText(getResources().getString(R.string.firmware_device)
                            +  (mCurrentFirm!=null?mCurrentFirm.getRomVersion():"") + " " + getResources().getString(R.string.firmware_no_update));
                }
            }
            if(mWifiFirmwaveInfo!=null){
                mCurrentFirm   = mWifiFirmwaveInfo.getCurrentFirmwaveInfo();
                mNewFirm   = mWifiFirmwaveInfo.getNewestFirmwaveInfo();
                if(status != 0) {
                    tvWifiFirmware.setText(getResources().getString(R.string.firmware_wifi) +
                            (mCurrentFirm!=null?mCurrentFirm.getRomVersion():"") + " " + getResources().getString(R.string.firmware_can_update_to)
                            + " " + (mNewFirm!=null?mNewFirm.getRomVersion(): ""));
                    stringWifi    = mNewFirm!=null?mNewFirm.getRomChangeLog():"";
                    if(stringWifi == null){
                        stringWifi = "";
                    }
                }else{
                    tvWifiFirmware.setText(getResources().getString(R.string.firmware_wifi)
                            + (mCurrentFirm!=null?mCurrentFirm.getRomVersion():"") + " " + getResources().getString(R.string.firmware_no_update));
                }
            }
            // The device and Wi-Fi change logs are joined by a newline: "Fix A" and "" give "Fix
            // A\n". With status 0 both stay empty, so the text is a single newline.
            tvContent.setText(stringDev + "\n" + stringWifi);

            //固件升级状态显示
            if(status == 1){
                // This status handling matches the device-only branch above.
                progress.setVisibility(View.GONE);
                tvUpdateTip.setVisibility(View.GONE);
                tvUpdate.setText(R.string.firmware_update_now);
            }else if(status == 2){
                progress.setVisibility(View.VISIBLE);
                tvUpdating.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                tvUpdating.setText(R.string.firmware_updating);
                tvUpdate.setText(R.string.firmware_return);
                tvUpdateTip.setVisibility(View.VISIBLE);
                timeCheck();
            }else if(status == 4){
                progress.setVisibility(View.GONE);
                tvUpdating.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.close_red),null,null,null);
                tvUpdating.setText(R.string.firmware_update_failed);
                tvUpdateTip.setVisibility(View.GONE);
                tvUpdate.setText(R.string.firmware_retry);
                cancelTimeCheck();
            }else if(status == 0){
                progress.setVisibility(View.GONE);
                tvUpdating.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.cancel_green),null,null,null);
                tvUpdating.setText(R.string.firmware_update_success);
                tvUpdate.setText(R.string.firmware_return);
                tvUpdateTip.setVisibility(View.GONE);
                cancelTimeCheck();
            }
        }
    }

}
