/*
 * Keeps the device clock in mTime as seconds since the epoch and its zone as the name mZone plus
 * the number mZoneNum, filled from device replies and from the pickers' results. loadTime reads
 * time and zone on start and show renders them. A picked date sets mTime and goes straight to
 * sendTime, while a picked zone goes through sendZone, which first rereads the device time so the
 * set request carries a fresh time with the new zone. Every SDK reply is handled on the Android
 * main thread, so these fields are changed only on that thread.
 */
package com.lenovo.danale.camera.devsetting.time;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.time.devicetime.DeviceTimeActivity;
import com.lenovo.danale.camera.devsetting.time.devicezone.DeviceTimeZoneActivity;
import com.lenovo.danale.camera.utils.DateTimeUtil;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.Calendar;

import base.module.BaseActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The device's date, time and time zone. The date/time row opens DeviceTimeActivity and the zone
 * row DeviceTimeZoneActivity (both request 0, told apart by their "from" extra); each choice is
 * sent to the device at once.
 */
public class TimeSettingActivity extends BaseActivity {
    private static final String KEY_DEVICE_ID = TimeSettingActivity.class.getName() + ".KEY_DEVICE_ID";

    private String mDeviceId;
    /**
     * Device time in seconds since the epoch; 0 until the first read returns.
     */
    private long mTime;
    private String mZone;
    /**
     * Starts at 0 and changes only when the zone picker returns, since loadTime stores just the
     * time and the zone name.
     */
    private int mZoneNum;
    private TextView timeTv;
    private TextView zoneTv;

    public static void startActivity(Context context, String deviceId) {
        Intent i = new Intent(context, TimeSettingActivity.class);
        i.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setMiddleText(getString(R.string.iot_setting_device_time), Color.parseColor("#000000"));
        mDeviceId = getIntent().getStringExtra(KEY_DEVICE_ID);
        timeTv = (TextView) findViewById(R.id.time_setting_time_tv);
        zoneTv = (TextView) findViewById(R.id.time_setting_zone_tv);
        findViewById(R.id.time_setting_time_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts from the current device time, or from 0 if the read has not
                // returned yet.
                DeviceTimeActivity.startActivity(TimeSettingActivity.this, mDeviceId, mTime);
            }
        });
        findViewById(R.id.time_setting_zone_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceTimeZoneActivity.startActivity(TimeSettingActivity.this, mDeviceId, mZone);
            }
        });
        loadTime();
    }

    private void loadTime() {
        Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        // An unknown device reads nothing, so the rows keep their layout text.
        if (device == null) return;
        GetTimeRequest request = new GetTimeRequest();
        request.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getTime(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetTimeResponse>() {
                    @Override
                    public void call(GetTimeResponse response) {
                        mTime = response.getNow_time();
                        mZone = response.getTime_zone();
                        show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable.getMessage());
                    }
                });
    }

    private void show() {
        // Seconds times 1000 gives the milliseconds the formatter takes, e.g. 1500000000 becomes
        // 1500000000000.
        timeTv.setText(DateTimeUtil.getTimeString(mTime * 1000, "yyyy-MM-dd HH:mm"));
        zoneTv.setText(mZone);
    }

    private void sendTime() {
        Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        if (device == null) return;
        SetTimeRequest request = new SetTimeRequest();
        request.setCh_no(1);
        // Time, zone name and zone number always travel together, so changing the time re-sends
        // the current zone and changing the zone re-sends a time.
        request.setNow_time(mTime);
        request.setTime_zone(mZone);
        request.setZone_num(mZoneNum);
        Velravik.get().getDeviceSdk().command().setTime(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse response) {
                        ToastUtil.showToast(TimeSettingActivity.this, R.string.set_success);
                        // show uses the fields as sent, not a reread, so the screen displays the
                        // values the device accepted.
                        show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure only a toast appears; the fields keep the picked values while
                        // the rows are not redrawn.
                        ToastUtil.showToast(TimeSettingActivity.this, R.string.set_fail);
                    }
                });
    }

    private void sendZone() {
        Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        if (device == null) return;
        // Rereading the time before a zone change keeps sendTime from carrying an mTime that went
        // stale while the picker was open.
        GetTimeRequest request = new GetTimeRequest();
        request.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getTime(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetTimeResponse>() {
                    @Override
                    public void call(GetTimeResponse response) {
                        mTime = response.getNow_time();
                        sendTime();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showToast(TimeSettingActivity.this, R.string.set_fail);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 0 that carries data is handled; a cancelled picker
        // changes nothing.
        if (requestCode != 0 || resultCode != RESULT_OK || data == null) return;
        String from = data.getStringExtra("from");
        if (DeviceTimeActivity.class.getName().equals(from)) {
            // Calendar.getInstance starts from now in the phone's default zone; set overwrites
            // year through second with zero-based months, but the milliseconds of now remain until
            // the division by 1000 drops them. The defaults cover extras that are missing.
            Calendar c = Calendar.getInstance();
            c.set(data.getIntExtra("year", 1970), data.getIntExtra("month", 0), data.getIntExtra("day", 1),
                    data.getIntExtra("hour", 0), data.getIntExtra("minute", 0), 0);
            // Milliseconds become whole seconds, the unit the request and show use; the picked
            // fields are read as phone-local time.
            mTime = c.getTimeInMillis() / 1000;
            sendTime();
        } else if (DeviceTimeZoneActivity.class.getName().equals(from)) {
            // A missing zone number reads as 0, and that 0 is what sendTime then sends.
            mZone = data.getStringExtra("timeZone");
            mZoneNum = data.getIntExtra("timeZoneNum", 0);
            sendZone();
        }
    }
}
