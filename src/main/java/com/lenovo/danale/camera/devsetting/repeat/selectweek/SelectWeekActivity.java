/*
 * Shows the seven days as a multi-check list, Monday first, with the days of the incoming bean
 * pre-checked. On Done it returns a new bean built from the checked rows. Row i (counting from 0)
 * always stands for weekday number i + 1, so converting in either direction is a plain offset.
 */
package com.lenovo.danale.camera.devsetting.repeat.selectweek;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.MultiCheckAdapter;
import com.lenovo.danale.camera.devsetting.repeat.model.RepeatBean;
import com.velravik.sdk.device.constant.Weekday;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import base.module.BaseActivity;

/**
 * Picks the weekdays of a custom repeat. Done returns the picked days as a RepeatBean.
 */
public class SelectWeekActivity extends BaseActivity {
    /**
     * Used both for the input extra and for the result extra.
     */
    public static final String KEY_REPEAT_BEAN = SelectWeekActivity.class.getName() + ".KEY_REPEAT_BEAN";

    private MultiCheckAdapter adapter;

    public static void startActivity(Activity from, int requestCode, RepeatBean repeatBean) {
        Intent i = new Intent(from, SelectWeekActivity.class);
        i.putExtra(KEY_REPEAT_BEAN, repeatBean);
        from.startActivityForResult(i, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repeat_plan_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setMiddleText(getString(R.string.devsetting_pick_week), Color.parseColor("#000000"));
        mToolbar.setRightText(getString(R.string.done), Color.parseColor("#0acc7a"));
        String[] names = new DateFormatSymbols().getWeekdays();
        List<String> days = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            // Reorders the Calendar-indexed names to start on Monday: row 0 takes index 2, and row
            // 6 (Sunday) takes index 1.
            days.add(names[i == 7 ? Calendar.SUNDAY : i + 1]);
        }
        List<Integer> picked = new ArrayList<>();
        Serializable extra = getIntent().getSerializableExtra(KEY_REPEAT_BEAN);
        if (extra instanceof RepeatBean && ((RepeatBean) extra).getWeek() != null) {
            for (Weekday day : ((RepeatBean) extra).getWeek()) {
                int n = RepeatBean.getNumber(day);
                // Weekday number n checks row n - 1, so Wednesday (3) checks row 2; a day numbered
                // 0 is skipped instead of checking row -1.
                if (n > 0) picked.add(n - 1);
            }
        }
        // A missing or foreign extra leaves picked empty, so no row starts checked.
        adapter = new MultiCheckAdapter(this, days, picked);
        ((ListView) findViewById(R.id.repeat_plan_select_lv)).setAdapter(adapter);
    }

    @Override
    public void onToolbarActionsClick(int which, View view) {
        // Action 3 is handled here as Done; every other action goes to the base class.
        if (which == 3) {
            List<Weekday> week = new ArrayList<>();
            // Walking rows 0 to 6 in order keeps the result Monday first, whatever order the taps
            // came in; an empty selection yields an empty week.
            for (int i = 0; i < 7; i++) {
                if (adapter.getSelectedPositions().contains(i)) week.add(Weekday.getWeekday(i + 1));
            }
            Intent data = new Intent();
            data.putExtra(KEY_REPEAT_BEAN, new RepeatBean(week));
            setResult(RESULT_OK, data);
            finish();
        } else {
            super.onToolbarActionsClick(which, view);
        }
    }
}
