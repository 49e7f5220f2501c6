/*
 * Lets the user pick a date and a 24-hour time for a camera device and hands the choice back to
 * the calling activity. A caller starts it through startActivity with a device id and a time in
 * seconds. loadIntent converts that time to milliseconds, splits it into year, month, day, hour
 * and minute fields, and shows them in two text views. Tapping either row opens a picker whose
 * callback overwrites the fields and refreshes the text. finish packs the fields into a RESULT_OK
 * intent, so every exit returns the current selection.
 */
package com.lenovo.danale.camera.devsetting.time.devicetime;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.utils.DateTimeUtil;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

import java.util.Calendar;

public class DeviceTimeActivity extends BaseActivity implements DeviceTimeView, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Extra keys are prefixed with the class name so they cannot clash with other extras on the
     * same intent.
     */
    private static final String KEY_DEVICE_ID = DeviceTimeActivity.class.getName() + ".KEY_DEVICE_ID";
    private static final String KEY_DEVICE_TIME = DeviceTimeActivity.class.getName() + ".KEY_DEVICE_TIME";
    @BindView(R.id.velravik_setting_device_time_date_tv)
    TextView dateTv;
    @BindView(R.id.velravik_setting_device_time_time_tv)
    TextView timeTv;

    private String mDeivceId;
    private long time;
    /**
     * These five fields hold the current selection: they are seeded from the device time,
     * overwritten by the pickers and read by finish. month is stored as DatePicker reports it and
     * is passed straight to Calendar.set, and both count January as 0.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    public static void startActivity(Activity context, String mDeviceId, long time) {
        Intent i = new Intent(context, DeviceTimeActivity.class);
        i.putExtra(KEY_DEVICE_ID, mDeviceId);
        i.putExtra(KEY_DEVICE_TIME, time);
        // The time-zone screen also uses request code 0, so the result carries a from extra that
        // lets the caller tell the two apart.
        context.startActivityForResult(i, 0);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // loadIntent must run after binding, because it calls onGetDate and onGetTime, which write
        // to dateTv and timeTv.
        loadIntent();
        initToolbar();
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.iot_setting_device_time), Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int which, View view) {
                // 0 is the left (back) action
                if (which == 0) {
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_time;
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String deviceID = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceID)) {
            finish();
        }
        mDeivceId = deviceID;
        time = intent.getLongExtra(KEY_DEVICE_TIME, 0);
        // the device time is passed in seconds
        time *= 1000;
        year = DateTimeUtil.getYear(time);
        month = DateTimeUtil.getMonth(time);
        day = DateTimeUtil.getDayOfMonth(time);
        hour = DateTimeUtil.getHour(time);
        minute = DateTimeUtil.getMinute(time);
        onGetDate(year, month, day);
        onGetTime(hour, minute);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.velravik_setting_device_time_date_rl)
    void onClickDate() {
        // The picker is seeded from the time passed in, not from a date picked earlier on this
        // screen.
        int year = DateTimeUtil.getYear(time);
        int month = DateTimeUtil.getMonth(time);
        int day = DateTimeUtil.getDayOfMonth(time);
        new DatePickerDialog(this, this, year, month, day).show();
    }

    @OnClick(R.id.velravik_setting_device_time_time_rl)
    void onClickTime() {
        int hour = DateTimeUtil.getHour(time);
        int minute = DateTimeUtil.getMinute(time);
        // The last argument selects a 24-hour picker, which matches the HH:mm text.
        new TimePickerDialog(this, this, hour, minute, true).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        month = monthOfYear;
        day = dayOfMonth;
        onGetDate(year, month, day);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        this.hour = hourOfDay;
        this.minute = minute;
        onGetTime(hour, this.minute);
    }

    @Override
    public void onGetDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Only the date is set here; the time of day left over from getInstance does not affect
        // the yyyy-MM-dd text.
        calendar.set(year, month, day);
        String timeYMD = DateTimeUtil.getTimeString(calendar.getTimeInMillis(), "yyyy-MM-dd");
        dateTv.setText(timeYMD);
    }

    @Override
    public void onGetTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Combines the stored date with the new hour and minute; for 9 and 5 the view shows 09:05.
        calendar.set(year, month, day, hour, minute);
        String timeYMD = DateTimeUtil.getTimeString(calendar.getTimeInMillis(), "HH:mm");
        timeTv.setText(timeYMD);
    }

    @Override
    public void finish() {
        // Runs for the toolbar back action and for any other finish call, so the caller always
        // gets RESULT_OK with whatever is selected, whether changed or not.
        Intent i = new Intent();
        i.putExtra("year", year);
        i.putExtra("month", month);
        i.putExtra("day", day);
        i.putExtra("hour", hour);
        i.putExtra("minute", minute);
        i.putExtra("from", getClass().getName());
        setResult(RESULT_OK, i);
        super.finish();
    }
}
