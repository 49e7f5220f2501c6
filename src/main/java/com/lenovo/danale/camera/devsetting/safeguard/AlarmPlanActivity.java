/*
 * Edits one guard plan and hands it back to the caller as the activity result. The plan arrives as
 * a serialized extra or, if that is absent, starts from defaults; plan_num is then set from its
 * own extra. The list position is passed back unchanged so the caller can match the result to a
 * row. The time rows open a 24-hour picker that writes HH:mm into the plan. The repeat row opens
 * the repeat-choice screen without the once option, and its result replaces the plan's week. Every
 * change goes into plan and is redrawn by show; nothing is sent to the device here.
 */
package com.lenovo.danale.camera.devsetting.safeguard;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.repeat.RepeatPlanSelectActivity;
import com.lenovo.danale.camera.devsetting.repeat.model.RepeatBean;
import com.lenovo.danale.camera.devsetting.safeguard.model.GuardPlan;
import com.velravik.sdk.device.constant.Weekday;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import base.module.BaseActivity;

/**
 * Edits one custom guard plan: its start and end time and the days it repeats on. Save returns the
 * plan with the list position it was opened for.
 */
public class AlarmPlanActivity extends BaseActivity {
    /**
     * Key for the plan in both the launch intent and the result.
     */
    public static final String KEY_RECORDEPLAN = AlarmPlanActivity.class.getName() + ".KEY_RECORDEPLAN";
    /**
     * Used in both directions as well; the position is only carried through this screen.
     */
    public static final String KEY_LIST_POSITION = AlarmPlanActivity.class.getName() + ".KEY_LIST_POSITION";
    private static final String KEY_DEVICE_ID = AlarmPlanActivity.class.getName() + ".KEY_DEVICE_ID";
    private static final String KEY_PLAN_NUM = AlarmPlanActivity.class.getName() + ".KEY_PLAN_NUM";
    private static final String KEY_CHANNEL = AlarmPlanActivity.class.getName() + ".KEY_CHANNEL";
    /**
     * Request code for the repeat screen, checked in onActivityResult to tell its result apart.
     */
    private static final int REQUEST_REPEAT = 90;

    /**
     * The plan being edited; the pickers write straight into it, and save returns this same
     * object.
     */
    private GuardPlan plan;
    private int position;
    private TextView startTv;
    private TextView endTv;
    private TextView repeatTv;

    public static void startActivity(Activity from, String deviceId, GuardPlan plan, int listPosition, int planNum,
                                     int channel, int requestCode) {
        Intent i = new Intent(from, AlarmPlanActivity.class);
        i.putExtra(KEY_DEVICE_ID, deviceId);
        i.putExtra(KEY_RECORDEPLAN, plan);
        i.putExtra(KEY_LIST_POSITION, listPosition);
        i.putExtra(KEY_PLAN_NUM, planNum);
        i.putExtra(KEY_CHANNEL, channel);
        from.startActivityForResult(i, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_plan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setMiddleText(getString(R.string.msg_push_plan), Color.parseColor("#000000"));
        mToolbar.setRightText(getString(R.string.save), Color.parseColor("#4BAE4F"));
        startTv = (TextView) findViewById(R.id.alarm_plan_start_tv);
        endTv = (TextView) findViewById(R.id.alarm_plan_end_tv);
        repeatTv = (TextView) findViewById(R.id.alarm_plan_repeat_tv);
        // Defaults to 0 when the caller gave no position.
        position = getIntent().getIntExtra(KEY_LIST_POSITION, 0);
        Serializable extra = getIntent().getSerializableExtra(KEY_RECORDEPLAN);
        // instanceof also rejects a missing extra, because null is not an instance of anything.
        if (extra instanceof GuardPlan) {
            plan = (GuardPlan) extra;
        } else {
            // A new plan: on, every day, 08:00 to 18:00.
            plan = new GuardPlan();
            plan.setStatus_open(true);
            // Copied into an ArrayList that this plan alone holds.
            plan.setWeek(new ArrayList<>(RepeatBean.everyday().getWeek()));
            // Times are stored as HH:mm strings; pickTime parses them back by splitting on ':'.
            plan.setStart_time("08:00");
            plan.setEnd_time("18:00");
        }
        // A plan number from the caller overrides the plan's own; without that extra the plan
        // keeps its current number.
        plan.setPlan_num(getIntent().getIntExtra(KEY_PLAN_NUM, plan.getPlan_num()));
        findViewById(R.id.alarm_plan_start_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(true);
            }
        });
        findViewById(R.id.alarm_plan_end_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(false);
            }
        });
        findViewById(R.id.alarm_plan_repeat_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the plan's current days so the repeat screen can open with them selected.
                RepeatPlanSelectActivity.startActivityWithoutOnce(AlarmPlanActivity.this, REQUEST_REPEAT,
                        new RepeatBean(plan.getWeek()));
            }
        });
        // Fills the three rows from the plan once; each later edit calls show again.
        show();
    }

    private void show() {
        startTv.setText(plan.getStart_time());
        endTv.setText(plan.getEnd_time());
        // An empty week leaves the repeat row without any day names.
        repeatTv.setText(RepeatBean.getWeekString(this, plan.getWeek()));
    }

    private void pickTime(final boolean start) {
        // The stored time must be HH:mm with numeric parts, otherwise the parsing below throws.
        String[] hm = (start ? plan.getStart_time() : plan.getEnd_time()).split(":");
        // The % 24 turns a stored 24:00 into hour 0, since the picker takes hours 0 to 23; the
        // last argument asks for a 24-hour picker.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                // Locale.US keeps the digits ASCII so the string splits and parses again on the
                // next pickTime; for example, 7:05 becomes 07:05.
                String time = String.format(Locale.US, "%02d:%02d", hour, minute);
                if (start) plan.setStart_time(time);
                else plan.setEnd_time(time);
                show();
            }
        }, Integer.parseInt(hm[0]) % 24, Integer.parseInt(hm[1]), true).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick that comes back with data changes the week; a cancel leaves the
        // plan as it was.
        if (requestCode == REQUEST_REPEAT && resultCode == RESULT_OK && data != null) {
            Serializable bean = data.getSerializableExtra(RepeatPlanSelectActivity.KEY_REPEAT_BEAN);
            if (bean instanceof RepeatBean) {
                // Copied into a new list so the plan does not share the bean's list.
                plan.setWeek(new ArrayList<Weekday>(((RepeatBean) bean).getWeek()));
                show();
            }
        }
    }

    @Override
    public void onToolbarActionsClick(int which, View view) {
        // Action 3 is handled here as Save; every other action goes to the base class.
        if (which == 3) {
            Intent data = new Intent();
            data.putExtra(KEY_RECORDEPLAN, plan);
            // Returns the position unchanged so the caller can put the edited plan back in the
            // same row.
            data.putExtra(KEY_LIST_POSITION, position);
            setResult(RESULT_OK, data);
            finish();
        } else {
            super.onToolbarActionsClick(which, view);
        }
    }
}
