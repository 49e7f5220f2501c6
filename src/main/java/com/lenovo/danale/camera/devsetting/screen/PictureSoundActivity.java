/*
 * Settings page that summarizes picture and sound options and edits some of them in place.
 * onCreate reads the device id from the intent, looks the device up in DeviceCache, creates one
 * presenter per feature, hides rows the device does not support, and fetches the current LED,
 * warning-tone and motion-tracking states. Toggle switches send new states straight to their
 * presenters, and the presenter callbacks set the switches from the values they return. The
 * screen-flip and infrared rows open their own screens, and onResume re-reads both values each
 * time this page shows, so changes made there appear on return.
 */
package com.lenovo.danale.camera.devsetting.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.platform.cache.DeviceCache;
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
import com.lenovo.danale.camera.devsetting.presenter.MotionTrackPresenterImpl;
import com.lenovo.danale.camera.devsetting.screen.model.IRNightMode;
import com.lenovo.danale.camera.devsetting.screen.presenter.FlipPresenter;
import com.lenovo.danale.camera.devsetting.screen.presenter.IRNightPresenterImpl;
import com.lenovo.danale.camera.devsetting.screen.view.IFlipView;
import com.lenovo.danale.camera.devsetting.screen.view.IRNightView;
import com.lenovo.danale.camera.devsetting.view.MotionTrackView;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.lenovo.danale.camera.widgets.SimpleToolbar;
import com.zrk.toggle.SmoothToggleButton;

/**
 * Description : 图像和声音
 */

public class PictureSoundActivity extends BaseActivity implements Ledview, VoiceWarnView, MotionTrackView,IFlipView,IRNightView{
    private LedPresenter ledPresenter;
    private VoiceWarnPresenter voiceWarnPresenter; //声音
    private String mDeivceId;
    @BindView(R.id.velravik_setting_sound_stb)
    SmoothToggleButton voiceStb;
    @BindView(R.id.velravik_setting_led_stb)
    SmoothToggleButton ledbtn;
    @BindView(R.id.ir_rl)
    RelativeLayout irRl;
    @BindView(R.id.velravik_setting_led_rl)
    RelativeLayout ledRl;
    @BindView(R.id.velravik_setting_sound_rl)
    RelativeLayout voiceRl;

    private MotionTrackPresenterImpl motionTrackPresenter; //移动追踪
    @BindView(R.id.velravik_setting_motion_track_stb)
    SmoothToggleButton motionTrackStb;
    @BindView(R.id.velravik_setting_motion_track_rl)
    RelativeLayout motionTrackRl;
    /**
     * Device looked up from DeviceCache by id; feature checks and the flip query use it, while the
     * other presenter calls take only the id.
     */
    Device mDevice;
    @BindView(R.id.tv_ir_value)
    TextView tvIrValue;//红外
    @BindView(R.id.tv_screen_value)
    TextView tvScreenValue;//镜像
    private FlipPresenter flipPresenter;//镜像presenter
    private IRNightPresenterImpl irNightPresenter;//红外夜视presenter


    @OnClick(R.id.screen_rl)
    void onClickScreen() {
        ScreenFlipActivity.startActivity(PictureSoundActivity.this, mDeivceId);
    }
    @OnClick(R.id.ir_rl)
    void onClickIR() {
        IRNightActivity.startActivity(this, mDeivceId, 0);
    }
    /**
     * The extra key is "mDeviceId", and onCreate must read it back with the same string.
     */
    public static void startActivity(Context context, String mDeviceId) {
        Intent intent = new Intent(context, PictureSoundActivity.class);
        intent.putExtra("mDeviceId", mDeviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes first because the visibility calls and toggle listeners below use the
        // bound views.
        ButterKnife.bind(this);
        initToolbar();
        mDeivceId = getIntent().getStringExtra("mDeviceId");
        mDevice = DeviceCache.getInstance().getDevice(mDeivceId);
        ledPresenter = new LedPresenterImpl(this);
        voiceWarnPresenter = new VoiceWarnPresenterImpl(this);
        motionTrackPresenter = new MotionTrackPresenterImpl(this);
        irNightPresenter = new IRNightPresenterImpl(this);
        flipPresenter = new FlipPresenter(this);
        // The infrared row is shown for every device, unlike the feature-gated rows below.
        irRl.setVisibility(View.VISIBLE);

        // True when the user owns the device or it was shared with settings permission; only the
        // motion-tracking row depends on it.
        boolean isSetAuthority = DeviceHelper.isMyDevice(mDevice) || DeviceSharePermissionHelper.isGivenSettingsPermission(mDevice);

        // Each row is shown only when the device reports support for that feature; GONE also
        // removes the row's space from the layout.
        ledRl.setVisibility(com.velravik.sdk.utils.device.DeviceFeatureHelper.isSupportLedSwitchControl(DeviceCache.getInstance().getDevice(mDeivceId))
                ? View.VISIBLE : View.GONE);
        voiceRl.setVisibility(com.velravik.sdk.utils.device.DeviceFeatureHelper.isSupportDevWaringToneControl(mDevice) ? View.VISIBLE : View.GONE);
        // Motion tracking needs both support and settings authority; for example, a supported
        // device shared without settings permission hides the row.
        motionTrackRl.setVisibility((DeviceFeatureHelper.isSupportMotionTrackControl(mDevice) && isSetAuthority)? View.VISIBLE : View.GONE);

        // Each fetch runs only when its feature is supported; the motion-tracking fetch checks
        // support alone, not authority, so it can run while its row is hidden.
        if (com.velravik.sdk.utils.device.DeviceFeatureHelper.isSupportLedSwitchControl(DeviceCache.getInstance().getDevice(mDeivceId))){
            ledPresenter.getLedStatus(mDeivceId);
        }
        if (com.velravik.sdk.utils.device.DeviceFeatureHelper.isSupportDevWaringToneControl(mDevice)){
            voiceWarnPresenter.getVoiceWarntatus(1, mDeivceId);
        }
        if(DeviceFeatureHelper.isSupportMotionTrackControl(mDevice)){
            motionTrackPresenter.getMotionTrackStatus(mDeivceId);
        }
        // Switch state maps to 1 for on and 0 for off; the leading 1 is the same first argument
        // the fetch above uses.
        voiceStb.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View view, boolean on) {
                if (on){
                    voiceWarnPresenter.setVoiceWarnStatus(1,mDeivceId,1);
                }else{
                    voiceWarnPresenter.setVoiceWarnStatus(1,mDeivceId,0);
                }
            }
        });
        // The LED switch sends 1 or 0; onSetLedStatus then sets the switch from the status the
        // presenter reports.
        ledbtn.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View view, boolean on) {
                if (on){
                    ledPresenter.setLedStatus(mDeivceId,1);
                }else{
                    ledPresenter.setLedStatus(mDeivceId,0);
                }
            }
        });
        motionTrackStb.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View view, boolean on) {
                if(on){
                    //设置移动追踪为开
                    motionTrackPresenter.setMotionTrackStatus(mDeivceId, MotionTrackStatus.OPEN);
                }else {
                    //设置移动追踪为关
                    motionTrackPresenter.setMotionTrackStatus(mDeivceId, MotionTrackStatus.CLOSE);
                }
            }

        });

    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.picture_sound), Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int which, View v) {
                switch (which) {
                    case 0:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reading flip and infrared state here rather than in onCreate refreshes both labels after
        // returning from ScreenFlipActivity or IRNightActivity.
        flipPresenter.getFlips(mDevice);
        irNightPresenter.getIRState(mDeivceId);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_sound;
    }
    @Override
    public void onGetLedStatus(int status) {
        // Any status other than 1 shows the switch as off.
        ledbtn.setChecked(status == 1);
    }
    @Override
    public void onSetLedStatus(int status) {
        ledbtn.setChecked(status == 1);
    }
    @Override
    public void onGetVoiceWarnStatus(int status) {
        voiceStb.setChecked(status == 1);
    }

    @Override
    public void onSetVoiceWarnStatus(int status) {
        // Only the warning-tone write shows a success toast; the LED write updates its switch
        // without one.
        voiceStb.setChecked(status == 1);
        ToastUtil.showToast(getApplicationContext(),getString(R.string.set_success));
    }

    @Override
    public void onGetMotionTrackStatus(MotionTrackStatus motionTrackStatus) {
        // Only OPEN checks the switch; any other value, including null, unchecks it.
        if (motionTrackStatus== MotionTrackStatus.OPEN){
            motionTrackStb.setChecked(true);
        }else  motionTrackStb.setChecked(false);
    }
    @Override
    public void onSetMotionTrackStatus() {

    }
    @Override
    public void onMotionError(String errorString) {

    }

    @Override
    public void onGetFlip(FlipType flipType) {
       // Only UPRIGHT and TURN180 set the label; any other flip type leaves the previous text in
       // place.
       if(flipType== FlipType.UPRIGHT){
           tvScreenValue.setText(R.string.upright);
       }else if(flipType==FlipType.TURN180){
           tvScreenValue.setText(R.string.roate);
       }
    }
    @Override
    public void onSetFlipSuccess() {

    }

    @Override
    public void onGetIRState(IRNightMode irNightMode) {
        // Any mode other than ON or OFF, including null, is labelled auto, the same fallback
        // IRNightActivity uses for its marks.
        if(irNightMode==IRNightMode.ON){
            tvIrValue.setText(R.string.on);
        }else if(irNightMode==IRNightMode.OFF){
            tvIrValue.setText(R.string.off);
        }else{
            tvIrValue.setText(R.string.auto);
        }
    }

    @Override
    public void onSetTRState(IRNightMode irNightMode) {

    }

}
