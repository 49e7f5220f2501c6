/*
 * Offers restart, storage format and factory reset for one device, each confirmed in a dialog and
 * sent through InitDevicePresenter for the selected channel. startActivity decides from the
 * device's first product type whether the storage row is wanted. onCreate reads the id and that
 * flag, builds the presenter, then adjusts the rows to the device: NVRs get a channel picker and a
 * disk label, and other types hide the picker. The channel picker is a dimming popup listing 1 to
 * the device's channel count. The chosen number is kept in mChannelSelected and reused by every
 * later action, and presenter results return through the InitDeviceView callbacks as toasts.
 */
package com.lenovo.danale.camera.devsetting.init;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.configure.ConfigureActivity;
import com.lenovo.danale.camera.devsetting.init.presenter.InitDevicePresenter;
import com.lenovo.danale.camera.devsetting.init.presenter.InitDevicePresenterImpl;
import com.lenovo.danale.camera.tip.InfoDialog;
import com.lenovo.danale.camera.widgets.PopupWindowForListView;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

import java.util.ArrayList;
import java.util.List;

public class InitDeviceActivity extends BaseActivity implements InitDeviceView {

    private static final String KEY_DEVICE_ID = "deviceId";
    /**
     * The key is built from ConfigureActivity's class name plus a suffix. The writer and reader in
     * this class both use this constant, so the value only has to agree with itself.
     */
    private static final String KEY_HAS_SD = ConfigureActivity.class.getName() + ".KEY_HAS_SD";
    private String mDeivceId;
    /**
     * Channels are numbered from 1, so 1 is the default before the user picks one. The picker is
     * shown only for NVRs, but this value is sent with every action.
     */
    private int mChannelSelected = 1;

    InitDevicePresenter mPresenter;

    @BindView(R.id.velravik_setting_init_channel_rl)
    RelativeLayout channelRl;

    @BindView(R.id.velravik_init_sd_rl)
    RelativeLayout initSdRl;

    @BindView(R.id.init_channel_selected_channel_no_tv)
    TextView mChannnelSelectedTv;

    @BindView(R.id.tv_format_sd)
    TextView tvFormatSD;


    /**
     * Defaults to true and is overwritten from the intent in loadIntent.
     */
    boolean hasSd = true;

    @OnClick(R.id.velravik_setting_init_channel_rl)
    void onClickChannel() {
        showChannnelPopWindow();
    }

    private void showChannnelPopWindow() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        defaultDisplay.getMetrics(outMetrics);
        int pWidth = outMetrics.widthPixels;
        int pHeigh = outMetrics.heightPixels;


        View mBottomView = findViewById(R.id.setting_bottom_view);

        // The channel count comes from the cached device. The list below holds 1 through that
        // count, so 4 gives [1, 2, 3, 4] and 0 gives an empty list.
        int mChannelNum = DeviceCache.getInstance().getDevice(mDeivceId).getChannelNum();


        //初始化PopupWindow的布局
        List<Integer> mDataChannels = new ArrayList<Integer>();
        for (int i = 1; i <= mChannelNum;i++
             ) {
            mDataChannels.add(i);

        }
        View mPopupWindView = View.inflate(this, R.layout.list_channel_num, null);
        // The popup is given the screen width and height, the channel list and the current
        // selection.
        final PopupWindowForListView mPopupWindow = new PopupWindowForListView(this, mPopupWindView, pWidth, pHeigh, true, mDataChannels, mChannelSelected);


        mPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
        mPopupWindow.showAsDropDown(mBottomView, 0, 0);

        // Dims this window to 0.7 alpha while the popup is open; the dismiss listener restores
        // 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        //监听buttonpopwindow的关闭事件，当buttonpopwindow关闭后通过改变屏幕的透明度来告诉用户popwindow已经消失
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
        // Choosing a channel stores it, updates the label and dismisses the popup. The dismissal
        // runs the dismiss listener, which undims the window.
        mPopupWindow.setOnChannelSelectedListener(new PopupWindowForListView.OnChannelSelectedListener() {
            @Override
            public void onSelected(Integer selectedChannel) {
                mChannelSelected = selectedChannel;
                mChannnelSelectedTv.setText(mChannelSelected + "");
                mPopupWindow.dismiss();
            }
        });
    }

    @OnClick(R.id.velravik_restart_device_rl)
    void onClickRestart() {
        InfoDialog.create(this)
                .hasTitleView(false)
                .setInfoMessage(R.string.setting_restart_device)
                .onDialogClick(new InfoDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                        dialog.dismiss();
                        if (which == InfoDialog.BUTTON.OK) {
                            // Sent with the selected channel, which is 1 unless the picker changed
                            // it.
                            mPresenter.restartDevice(mDeivceId, mChannelSelected);
                        }
                    }
                })
                .show();

    }

    /**
     * Formats the SD card, or the disk on an NVR as the label set in onCreate shows; the user must
     * confirm first.
     */
    @OnClick(R.id.velravik_init_sd_rl)
    void onClickFormatSd() {
        InfoDialog.create(this)
                .hasTitleView(false)
                .setInfoMessage(R.string.setting_init_sd)
                .onDialogClick(new InfoDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                        dialog.dismiss();
                        if (which == InfoDialog.BUTTON.OK) {
                            mPresenter.formatSd(mDeivceId, mChannelSelected);
                        }
                    }
                })
                .show();
    }

    @OnClick(R.id.velravik_reset_rl)
    void onClickReset() {
        InfoDialog.create(this)
                .hasTitleView(false)
                .setInfoMessage(R.string.restore_factory_set)
                .onDialogClick(new InfoDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                        dialog.dismiss();
                        if (which == InfoDialog.BUTTON.OK) {
                            // The factory reset also carries the selected channel, like restart
                            // and format.
                            mPresenter.reset(mDeivceId, mChannelSelected);
                        }
                    }
                })
                .show();
    }


    /**
     * Only the first listed product type counts. IPC and NVR start with the storage flag true, and
     * any other type starts with false.
     */
    public static void startActivity(Context context, String mDeviceId) {
        Device mDevice = DeviceCache.getInstance().getDevice(mDeviceId);
        ProductType type = mDevice.getProductTypes().get(0);
        if (type == ProductType.IPC || type == ProductType.NVR) {
            startActivity(context, mDeviceId, true);
        } else {
            startActivity(context, mDeviceId, false);
        }
    }

    public static void startActivity(Context context, String mDeviceId, boolean hasSd) {
        Intent i = new Intent(context, InitDeviceActivity.class);
        i.putExtra(KEY_DEVICE_ID, mDeviceId);
        i.putExtra(KEY_HAS_SD, hasSd);
        context.startActivity(i);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        loadIntent();
        // initViews applies the intent's storage flag. The same row's visibility is set again
        // below from the device's SD support, and that later check decides the final state.
        initViews();
        mPresenter = new InitDevicePresenterImpl(this);
        // The cached device decides the layout: an NVR shows the channel row with the current
        // channel and relabels the format row for a disk.
        Device device = DeviceCache.getInstance().getDevice(mDeivceId);
        if (device.getProductTypes().get(0) == ProductType.NVR) {
            this.channelRl.setVisibility(View.VISIBLE);
            mChannnelSelectedTv.setText(mChannelSelected + "");
            tvFormatSD.setText(R.string.setting_init_Disk);
        } else {
            this.channelRl.setVisibility(View.GONE);
            tvFormatSD.setText(R.string.setting_init_sd);
        }
        this.initSdRl.setVisibility(DeviceFeatureHelper.isSupportSD(device) ? View.VISIBLE : View.GONE);


        initToolbar();

    }



    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.iot_setting_device_init),Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int which, View view) {
                if (which == 0) finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_init_device;
    }

    private void initViews() {
        initSdRl.setVisibility(hasSd ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the device id and the storage flag; the flag defaults to true when the extra is
     * absent.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) finish();
        String deviceID = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceID)) finish();
        mDeivceId = deviceID;
        hasSd = intent.getBooleanExtra(KEY_HAS_SD, true);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String err) {
        // Toasts are skipped while isActivityPaused() reports true, so results that arrive after
        // the user leaves show nothing.
        if (!isActivityPaused())
            Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRestartSucc() {
        if (!isActivityPaused())
            Toast.makeText(this, R.string.restart_device_success, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onResetSucc() {
        // Unlike the other results, this one is shown regardless of pause state.
        Toast.makeText(this, R.string.reset_device_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFormatSDSucc() {
        if (!isActivityPaused())
            Toast.makeText(this, R.string.format_sd_card_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFormatSDProgress(int progress) {

    }

    @Override
    public void onFormatSDStart() {

    }

    @Override
    public void onFormatSDFailure(String reason) {
        // Uses the application context instead of the activity, with a long duration for the
        // failure reason.
        if (!isActivityPaused())
            Toast.makeText(getApplicationContext(), reason, Toast.LENGTH_LONG).show();
    }
}
