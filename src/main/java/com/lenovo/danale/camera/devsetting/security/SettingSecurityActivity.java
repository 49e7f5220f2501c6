/*
 * Reads the device's alarm settings once, in onCreate, through the device SDK and fills three text
 * views with one level word per detection type. The request goes to channel 1, the reply is
 * handled on the Android main thread because it sets views, and a failure goes to the base
 * activity's onError. Nothing is written back: the screen only displays.
 */
package com.lenovo.danale.camera.devsetting.security;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.lenovo.danale.camera.R;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import base.module.BaseActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Security of a device without plan control: the motion, sound and body (PIR) detection levels
 * the device reports for channel 1.
 */
public class SettingSecurityActivity extends BaseActivity {
    /**
     * Prefixed with the class name so the extra does not clash with other activities' keys.
     */
    private static final String KEY_DEVICE_ID = SettingSecurityActivity.class.getName() + ".KEY_DEVICE_ID";

    public static void startActivity(Context context, String deviceId) {
        Intent i = new Intent(context, SettingSecurityActivity.class);
        i.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_security;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setMiddleText(getString(R.string.devsetting_security), Color.parseColor("#000000"));
        Device device = DeviceCache.getInstance().getDevice(getIntent().getStringExtra(KEY_DEVICE_ID));
        // A device missing from DeviceCache sends no request, so the three rows keep the text from
        // the layout.
        if (device == null) return;
        GetAlarmRequest request = new GetAlarmRequest();
        request.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getAlarm(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetAlarmResponse>() {
                    @Override
                    public void call(GetAlarmResponse response) {
                        ((TextView) findViewById(R.id.security_motion_tv)).setText(level(response.getMotion_detection()));
                        ((TextView) findViewById(R.id.security_sound_tv)).setText(level(response.getOpensound_detection()));
                        ((TextView) findViewById(R.id.security_pir_tv)).setText(level(response.getPir_detection()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Returns a string resource id for setText(int); High, Medium and Low each get their own text,
     * and anything else, Close or null included, shows the closed text.
     */
    private int level(AlarmLevel level) {
        return level == AlarmLevel.High ? R.string.alarm_level_high : level == AlarmLevel.Medium ? R.string.alarm_level_medium
                : level == AlarmLevel.Low ? R.string.alarm_level_low : R.string.alarm_level_close;
    }
}
