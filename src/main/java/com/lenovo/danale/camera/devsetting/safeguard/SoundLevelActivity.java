/*
 * Lets the user choose one of four sound-detection sensitivity levels for a device and returns
 * that choice to the caller. onCreate reads the device id from the intent and shows the level
 * currently held in SafeGuardCache. Each row click then goes through updateLevel, which moves the
 * check mark and records the pending level. Every exit passes through finish, which puts the
 * pending level into a RESULT_OK intent, so the caller always gets a level back. The back action
 * compares the pending level with the cached one and, after a confirming dialog, restores the
 * cached value before finishing.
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
import com.lenovo.danale.camera.tip.InfoDialog;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

/**
 * 设备－－侦测异常声音－－检测灵敏度 SoundLevelActivity
 */
public class SoundLevelActivity extends BaseActivity {
    /**
     * Result extra key, prefixed with the class name so it stays distinct from other extras in the
     * same intent.
     */
    public static final String KEY_SOUND_LEVEL = SoundLevelActivity.class.getName() + ".KEY_SOUND_LEVEL";
    public static final int REQUEST_SOUND = 94;
    @BindView(R.id.alarm_level_close_cb)
    ImageView imgCloseSelect;
    @BindView(R.id.alarm_level_low_cb)
    ImageView imgLowSelect;
    @BindView(R.id.alarm_level_medium_cb)
    ImageView imgMediumSelect;
    @BindView(R.id.alarm_level_high_cb)
    ImageView imgHighSelect;
    /**
     * Selection not yet returned to the caller. It starts as the cached level and is the value
     * that finish sends back.
     */
    private AlarmLevel soundLevel;
    private int channelNum = 1;
    private String deviceId;

    /**
     * When nothing changed, the screen finishes directly. When something changed, a dialog asks
     * whether to abandon the changes. On OK, the level is reverted to the cached value, so the
     * result carries the unchanged level. Any other button only closes the dialog and leaves the
     * screen open.
     */
    private void onClickBack() {
        if (checkModified()) {
            new InfoDialog(SoundLevelActivity.this)
                    .hasTitleView(false)
                    .setInfoMessage(R.string.abandon_all_changes)
                    .onDialogClick(new InfoDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                            dialog.dismiss();
                            if (which == InfoDialog.BUTTON.OK) {
                                soundLevel = SafeGuardCache.getInstance().getSafeGuardDetailByDeviceId(deviceId).getSoundLevel();
                                finish();
                            }
                        }
                    }).show();
            return;
        }
        finish();
    }

    private boolean checkModified() {
        // Compares by reference against the cached detail, which depends on deviceId having been
        // loaded first.
        return soundLevel != SafeGuardCache.getInstance().getSafeGuardDetailByDeviceId(deviceId).getSoundLevel();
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
     * The channel is stored under the key "channle", and loadIntent reads it back with the same
     * spelling. The caller receives the result in onActivityResult under requestCode.
     */
    public static void startActivity(Activity context, String deviceId, int channle, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("channle", channle);
        intent.putExtra("deviceId", deviceId);
        intent.setClass(context, SoundLevelActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        loadIntent();

        // Must run after ButterKnife.bind, because updateLevel changes the bound check images, and
        // after loadIntent, which sets deviceId.
        updateLevel(SafeGuardCache.getInstance().getSafeGuardDetailByDeviceId(deviceId).getSoundLevel());
        initToolbar();
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.detects_abnormal_sounds), Color.parseColor("#000000"));
        mToolbar.setRightText(getString(R.string.done), Color.parseColor("#0acc7a"));
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int align, View v) {
                // 0: back action, 3: right-hand "done" text
                if (align == 0) {
                    onClickBack();
                } else if (align == 3) {
                    // Done keeps the pending level, and finish returns it unchanged.
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sound_level;
    }

    private void loadIntent() {
        // Defaults to 1 when the extra is missing; deviceId stays null in that case.
        channelNum = this.getIntent().getIntExtra("channle", 1);
        deviceId = this.getIntent().getStringExtra("deviceId");
    }

    /**
     * Exactly one of the four check images is left visible. A value that matches none of the four
     * branches, such as null, is still stored but leaves the images as they were.
     */
    private void updateLevel(AlarmLevel alarmLevel) {
        soundLevel = alarmLevel;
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

    @Override
    public void finish() {
        Intent result = new Intent();
        // RESULT_OK is set on every exit, including back with no changes, so the result code never
        // signals a cancel. Callers read KEY_SOUND_LEVEL instead.
        result.putExtra(KEY_SOUND_LEVEL, soundLevel);
        setResult(RESULT_OK, result);
        super.finish();
    }
}
