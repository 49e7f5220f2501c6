/*
 * Shows the live video screen for one device: it reads the device id from the launching intent,
 * titles the screen with the cached alias, may offer a firmware upgrade, and hosts a
 * LiveVideoFragmentNew that plays the stream. onCreate runs its setup steps in a fixed order,
 * because each later step reads mDeviceId or bound views set by an earlier one. The fragment
 * reports back through IScreenStateChangeView, switching the title bar between a single-device
 * layout and a multi-device layout, and it gets the first chance to handle Back. The screen is
 * kept awake only between onResume and onPause.
 */
package video;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.module.BaseApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;
import com.velravik.firmupgrade.helper.FirmwaveHelper;
import com.velravik.firmupgrade.upgrader.FirmwaveUpgrader;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.ActivityStack;
import com.lenovo.danale.camera.devsetting.DevSettingActivity;
import com.lenovo.danale.camera.devsetting.rom.FirmwareActivity;
import com.lenovo.danale.camera.preference.GlobalPrefs;
import com.lenovo.danale.camera.share.ShareUtil;
import com.lenovo.danale.camera.tip.UpdateDialog;

import java.util.List;

import video.view.IScreenStateChangeView;

public class LiveVideoActivity extends FragmentActivity implements IScreenStateChangeView {

    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.img_title_set)
    ImageView mSetting;

    @BindView(R.id.img_title_share)
    ImageView mShare;

    /**
     * Set in initFragment, either to the restored instance or to a new one; onBackPressed reads
     * it, so it must be set before Back can be pressed.
     */
    LiveVideoFragmentNew mLiveFragment;

    /**
     * Starts as the intent's "device_id" extra, but onSingleScreen replaces it, so settings, share
     * and upgrade act on whichever device is shown alone at that moment.
     */
    String mDeviceId;
    /**
     * Intent extra, default false; the upgrade dialog appears only when the caller passed true.
     */
    boolean isFirmNeedUpdate;

    /**
     * Launches this screen with the device id and upgrade flag as extras; on Lollipop and later
     * the given view animates into the new screen as a shared element matched by name.
     */
    public static void startActivity(Activity context, String deviceId, View view, String name, boolean isFirmNeedUpdate) {
        Intent intent = new Intent(context, LiveVideoActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("isFirmNeedUpdate", isFirmNeedUpdate);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(context, view, name);
            context.startActivity(intent, activityOptions.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_video);

        // Binding must follow setContentView so the title views exist, and must precede initData,
        // which writes to mTitle.
        ButterKnife.bind(this);

        // Fills mDeviceId, which the upgrade tip, the fragment and initViews all read, so it has
        // to run first.
        initData();

        initFrimUpdateTip();

        initFragment();

        initViews();

        // Registered here and removed in onDestroy, so the stack holds this activity only while it
        // is alive.
        ActivityStack.add(this);
    }

    private void initViews() {
        Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        if (DeviceHelper.isMyDevice(device)) {
            mShare.setVisibility(View.GONE);
        } else {
            mShare.setVisibility(View.GONE);
        }
    }

    private void initData() {
        mDeviceId = getIntent().getStringExtra("device_id");
        isFirmNeedUpdate = getIntent().getBooleanExtra("isFirmNeedUpdate", false);
        // Expects the cache to already hold a device for this id, since its alias is read straight
        // away.
        Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        mTitle.setText(device.getAlias());
    }

    private void initFrimUpdateTip() {
        final Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        // A null result means there is no firmware record for this account and device, and no
        // prompt is shown.
        DevFirmwaveInfo devFirmwaveInfo = FirmwaveHelper.getDevFirmwaveInfoByType(BaseApplication.mContext, UserCache.getCache().getUser().getAccountName(), mDeviceId, 1);
        // The prompt needs both settings permission on the device and firmware info; without
        // either the method does nothing.
        if (DeviceSharePermissionHelper.isGivenSettingsPermission(device.getDeviceId()) && devFirmwaveInfo != null) {
            final FirmwaveInfo firmwaveInfo = devFirmwaveInfo.getNewestFirmwaveInfo();
            // A non-zero status means the user ticked "no prompt" for this ROM version on this
            // device.
            int isHaveNoPrompt = GlobalPrefs.getPreferences(LiveVideoActivity.this).getUpdateNoPromptStatus(firmwaveInfo.getRomVersion(), device.getDeviceId());
            long currentTime = System.currentTimeMillis();
            long cancelUpdateTime = GlobalPrefs.getPreferences(LiveVideoActivity.this).getUpdateCancelTime(firmwaveInfo.getRomVersion(), device.getDeviceId());
            long cha = currentTime - cancelUpdateTime;
            // Integer division truncates to whole days: a cancel 3 days 23 hours ago gives 3,
            // which fails the "> 3" test, while exactly 4 days gives 4 and the dialog may show
            // again.
            long days = cha / 1000 / 60 / 60 / 24;
            boolean isCancelCurrentVersion = days > 3;
            // All three must hold: the caller flagged an update, no-prompt is not set, and the
            // last cancel of this version is more than three whole days old.
            if (isFirmNeedUpdate && !(isHaveNoPrompt != 0) && isCancelCurrentVersion) {
                UpdateDialog.create(this)
                        .hasNoPrompt(true)
                        .setInfoTitle(R.string.check_firm_has_new)
                        .setVersionMessage(getString(R.string.version) + ":" + firmwaveInfo.getRomVersion())
                        .setUpdateLog(getString(R.string.this_update) + firmwaveInfo.getRomChangeLog())
                        .onDialogClick(new UpdateDialog.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(UpdateDialog dialog, View btn, UpdateDialog.BUTTON which) {
                                // Cancel stores the no-prompt choice if it was ticked, and always
                                // stores the time, which restarts the three-day wait.
                                if (which == UpdateDialog.BUTTON.CANCEL) {
                                    if (dialog.isNoPromptSelect()) {
                                        GlobalPrefs.getPreferences(LiveVideoActivity.this).putUpdateNoPromptStatus(firmwaveInfo.getRomVersion(), device.getDeviceId(), 1);
                                    }
                                    GlobalPrefs.getPreferences(LiveVideoActivity.this).putUpdateCancelTime(firmwaveInfo.getRomVersion(), device.getDeviceId(), System.currentTimeMillis());
                                    dialog.dismiss();
                                } else {
                                    // Any other button starts the upgrade for the current
                                    // mDeviceId, then opens the firmware screen to follow it.
                                    FirmwaveUpgrader.upgrade(LiveVideoActivity.this, UserCache.getCache().getUser().getAccountName(), mDeviceId, UpgradeTypeUtil.getUpgradeType(mDeviceId));
                                    dialog.dismiss();
                                    FirmwareActivity.startActivity(LiveVideoActivity.this, mDeviceId);
                                }
                            }
                        })
                        .show();
            }
        }
    }

    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager has already restored the fragment,
        // so the listener is set again and no second copy is added.
        mLiveFragment = (LiveVideoFragmentNew) fragmentManager.findFragmentById(R.id.fragment_wrapper);
        if (mLiveFragment != null) {
            mLiveFragment.setScreenStateChangeView(this);
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mLiveFragment = LiveVideoFragmentNew.newInstance(mDeviceId);
        mLiveFragment.setScreenStateChangeView(this);
        transaction.add(R.id.fragment_wrapper, mLiveFragment);
        // commitNow adds the fragment at once, so it exists before onCreate returns and before
        // Back can reach onBackPressed.
        transaction.commitNow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The alias is read again from the cache on each resume, so a change to it made while this
        // screen was hidden shows up.
        Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        mTitle.setText(device.getAlias());

        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 取消屏幕常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
    }

    @OnClick(R.id.img_title_back)
    public void onClickBack() {
        onBackPressed();
    }


    @OnClick(R.id.img_title_set)
    public void onClickSetting() {
        DevSettingActivity.startActivity(this,mDeviceId);
    }

    @OnClick(R.id.img_title_share)
    public void onClickShare(){
        ShareUtil.judgeShareDevJumpActivity(this,mDeviceId);
    }

    @Override
    public void onBackPressed() {
        // In landscape, Back only asks for portrait. Otherwise the fragment gets the press first,
        // and the activity closes only when onBackPress returns false.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (!mLiveFragment.onBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The title bar is hidden in landscape and shown again in any other orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mTitleLayout.setVisibility(View.GONE);
        } else {
            mTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMultiScreen(List<Device> devices) {
        // With several devices on screen no single device applies, so the title is cleared and
        // settings and share are hidden.
        mTitle.setText("");
        mSetting.setVisibility(View.GONE);
        mShare.setVisibility(View.GONE);
    }

    @Override
    public void onSingleScreen(Device device) {
        // Switches the activity to this device, so later settings, share or upgrade actions use
        // its id.
        mDeviceId = device.getDeviceId();
        mTitle.setText(device.getAlias());
        mSetting.setVisibility(View.VISIBLE);
        mShare.setVisibility(View.GONE);
    }

}
