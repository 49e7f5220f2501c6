/*
 * Lets the user pick 50 or 60 Hz as the camera's mains frequency on channel 1. On creation it
 * reads the current value from the device and marks the matching row. Tapping a row sends the new
 * value; once the device confirms, the mark moves and a toast appears. The marks change only from
 * a device reply or a confirmed write, so they follow the device rather than the last tap. Every
 * request needs mDevice, which is looked up once from the device cache.
 */
package com.lenovo.danale.camera.devsetting.powerfreq;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetPowerFrequencyRequest;
import com.velravik.sdk.device.service.request.SetPowerFrequencyRequest;
import com.velravik.sdk.device.service.response.GetPowerFrequencyResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import base.module.BaseActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The mains frequency (50 or 60 Hz) the camera's image is tuned to, against flicker.
 */
public class PowerFrequencyActivity extends BaseActivity {
    private static final String KEY_DEVICE_ID = PowerFrequencyActivity.class.getName() + ".KEY_DEVICE_ID";
    /**
     * Null when the intent's id is not in the cache; every request path then returns early.
     */
    private Device mDevice;

    public static void startActivity(Context context, String deviceId) {
        Intent i = new Intent(context, PowerFrequencyActivity.class);
        i.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_frequency;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setMiddleText(getString(R.string.devsetting_power_frequency), Color.parseColor("#000000"));
        mDevice = DeviceCache.getInstance().getDevice(getIntent().getStringExtra(KEY_DEVICE_ID));
        // The listeners are attached before the null check below, so the rows stay tappable
        // without a device, and setFrequency then does nothing.
        findViewById(R.id.power_50_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFrequency(50);
            }
        });
        findViewById(R.id.power_60_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFrequency(60);
            }
        });
        // Without a device no reply ever calls showFrequency, so the marks keep their layout
        // state.
        if (mDevice == null) return;
        GetPowerFrequencyRequest request = new GetPowerFrequencyRequest();
        request.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getPowerFrequency(mDevice.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPowerFrequencyResponse>() {
                    @Override
                    public void call(GetPowerFrequencyResponse response) {
                        showFrequency(response.getFrequency());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Sets both marks on every call, so exactly one is visible for 50 or 60 and none for any other
     * value; for example, 0 hides both.
     */
    private void showFrequency(int hz) {
        findViewById(R.id.power_50_iv).setVisibility(hz == 50 ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.power_60_iv).setVisibility(hz == 60 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * hz is final because the success callback reads it after the request returns.
     */
    private void setFrequency(final int hz) {
        if (mDevice == null) return;
        SetPowerFrequencyRequest request = new SetPowerFrequencyRequest();
        request.setCh_no(1);
        request.setFrequency(hz);
        Velravik.get().getDeviceSdk().command().setPowerFrequency(mDevice.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse response) {
                        // The mark follows the value that was sent, not a fresh read. For example,
                        // tapping 60 while 50 is marked shows 60 only after the device confirms.
                        showFrequency(hz);
                        ToastUtil.showToast(PowerFrequencyActivity.this, R.string.set_success);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the mark stays put, on the last value the device reported or
                        // accepted.
                        ToastUtil.showToast(PowerFrequencyActivity.this, R.string.set_fail);
                    }
                });
    }
}
