/*
 * Lets the user choose one of four alarm levels (Close, Low, Medium, High) for motion detection on
 * a device. The starting choice comes from the cached SafeGuardDetail for the deviceId in the
 * launching Intent. Clicks on the four rows go through updateLevel, which records motionLevel and
 * shows one check image. Exiting through finish() always sets RESULT_OK with motionLevel under
 * KEY_MOTION_LEVEL. Backing out after a change asks first; agreeing restores the cached level so
 * the result reports no change.
 */
package com.lenovo.danale.camera.devsetting.safeguard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.safeguard.cache.SafeGuardCache;
import com.lenovo.danale.camera.devsetting.safeguard.model.SafeGuardDetail;
import com.lenovo.danale.camera.tip.InfoDialog;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

public class MotionLevelActivity extends BaseActivity {

    /**
     * The key is prefixed with SoundLevelActivity's class name, so the receiver must read the
     * result with this exact constant.
     */
    public static final String KEY_MOTION_LEVEL = SoundLevelActivity.class.getName() + ".KEY_MOTION_LEVEL";
    /**
     * A request code the caller can pass to startActivity and check for in onActivityResult.
     */
    public static final int REQUEST_MOTION = 0x5d;
    @BindView(R.id.alarm_level_close_cb)
    ImageView imgCloseSelect;
    @BindView(R.id.alarm_level_low_cb)
    ImageView imgLowSelect;
    @BindView(R.id.alarm_level_medium_cb)
    ImageView imgMediumSelect;
    @BindView(R.id.alarm_level_high_cb)
    ImageView imgHighSelect;


    private String deviceId;
    private int channelNum = 1;
    /**
     * The user's current pick. It is null before onCreate and is checked by identity against the
     * cached motion level.
     */
    private AlarmLevel motionLevel;


    /**
     * With no edit it finishes directly. Otherwise it shows a dialog, and dismissing it without OK
     * leaves the screen and the pick as they are.
     */
    private void onClickBack() {
        if (checkModified()) {
            new InfoDialog(this)
                    .hasTitleView(false)
                    .setInfoMessage(R.string.abandon_all_changes)
                    .onDialogClick(new InfoDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                            dialog.dismiss();
                            if (which == InfoDialog.BUTTON.OK) {
                                // Resetting to the cached level before finish() makes the returned
                                // extra equal the stored setting.
                                SafeGuardDetail safeGuardDetail = SafeGuardCache.getInstance().getSafeGuardDetailByDeviceId(deviceId);
                                motionLevel = safeGuardDetail.getMotionLevel();
                                finish();
                            }
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }


    /**
     * The cached detail for deviceId must exist, because it is dereferenced directly. Identity
     * comparison is enough for enum values.
     */
    private boolean checkModified() {
        SafeGuardDetail safeGuardDetail = SafeGuardCache.getInstance().getSafeGuardDetailByDeviceId(deviceId);
        return motionLevel != safeGuardDetail.getMotionLevel();
    }


    /**
     * Both toolbar exits end here, so a result is always set, including when the level did not
     * change.
     */
    @Override
    public void finish() {
        Intent motionIntent = new Intent();
        motionIntent.putExtra(KEY_MOTION_LEVEL, motionLevel);
        setResult(Activity.RESULT_OK, motionIntent);
        super.finish();
    }

    @OnClick(R.id.alarm_level_close_rl)
    void onClickClose() {
        updateLevel(AlarmLevel.Close);
    }

    @OnClick(R.id.alarm_level_low_rl)
    void onClickLow() {
        updateLevel(AlarmLevel.Low);
    }

    @OnClick(R.id.alarm_level_medium_rl)
    void onClickMedium() {
        updateLevel(AlarmLevel.Medium);
    }

    @OnClick(R.id.alarm_level_high_rl)
    void onClickHigh() {
        updateLevel(AlarmLevel.High);
    }

    /**
     * The extras "channle" and "deviceId" are the exact keys loadIntent reads back. requestCode is
     * returned to the caller's onActivityResult.
     */
    public static void startActivity(Activity context, String deviceId, int channle, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("channle", channle);
        intent.putExtra("deviceId", deviceId);
        intent.setClass(context, MotionLevelActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * bind comes first because updateLevel writes to the bound image views, and loadIntent
     * supplies the deviceId that the cache lookup needs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        loadIntent();
        SafeGuardDetail safeGuardDetail = SafeGuardCache.getInstance().getSafeGuardDetailByDeviceId(deviceId);
        updateLevel(safeGuardDetail.getMotionLevel());
        initToolbar();
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.setting_security_motion), Color.parseColor("#000000"));
        mToolbar.setRightText(getString(R.string.done), Color.parseColor("#0acc7a"));
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            // 0 triggers the back flow with its possible confirmation; 3 finishes at once with the
            // current pick. Other indices do nothing.
            @Override
            public void onToolbarActionsClick(int which, View view) {
                // 0: back, 3: done
                if (which == 0) {
                    onClickBack();
                } else if (which == 3) {
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_motion_level;
    }

    /**
     * The channel defaults to 1 when absent, and deviceId stays null when absent.
     */
    private void loadIntent() {
        channelNum = getIntent().getIntExtra("channle", 1);
        deviceId = getIntent().getStringExtra("deviceId");
    }


    /**
     * The value is always stored, but an unmatched level such as null changes no images.
     */
    private void updateLevel(AlarmLevel alarmLevel) {
        motionLevel = alarmLevel;
        if (alarmLevel == AlarmLevel.Close) {
            imgCloseSelect.setVisibility(View.VISIBLE);
            imgLowSelect.setVisibility(View.GONE);
            imgMediumSelect.setVisibility(View.GONE);
            imgHighSelect.setVisibility(View.GONE);
        } else if (alarmLevel == AlarmLevel.Low) {
            imgCloseSelect.setVisibility(View.GONE);
            imgLowSelect.setVisibility(View.VISIBLE);
            imgMediumSelect.setVisibility(View.GONE);
            imgHighSelect.setVisibility(View.GONE);
        } else if (alarmLevel == AlarmLevel.Medium) {
            imgCloseSelect.setVisibility(View.GONE);
            imgLowSelect.setVisibility(View.GONE);
            imgMediumSelect.setVisibility(View.VISIBLE);
            imgHighSelect.setVisibility(View.GONE);
        } else if (alarmLevel == AlarmLevel.High) {
            imgCloseSelect.setVisibility(View.GONE);
            imgLowSelect.setVisibility(View.GONE);
            imgMediumSelect.setVisibility(View.GONE);
            imgHighSelect.setVisibility(View.VISIBLE);
        }
    }
}
