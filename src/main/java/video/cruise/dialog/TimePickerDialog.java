/*
 * Dialog with two wheels for choosing a start and an end time of day from "HH:MM" labels spaced
 * interval minutes apart, 60 by default. initView builds the label list during onCreate, and
 * setInterval rebuilds it. setCurrentItem moves each wheel to a matching label, so it needs the
 * wheels created in onCreate. Each wheel listener parses its label into hour and minute fields and
 * shows the next-day text when the end is not after the start. OK passes those four fields to
 * OnTimeListener, and they stay 0 until a wheel listener first sets them.
 */
package video.cruise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lenovo.danale.camera.R;

import java.util.ArrayList;
import java.util.List;

import video.cruise.adapter.TimeAdapter;
import video.cruise.listener.OnTimeListener;
import video.cruise.utils.TimeFormatUtil;
import video.cruise.wigdet.WheelView;

/**
 * 时间选择器
 */
public class TimePickerDialog extends Dialog implements View.OnClickListener {

    private WheelView wvStart;
    private WheelView wvEnd;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private List<String> times;
    private TimeAdapter startAdapter;
    private TimeAdapter endAdatper;
    /**
     * With 60, the list has 24 labels, from 00:00 to 23:00.
     */
    private int interval = 60;

    /**
     * Stores both the list and the step, so that onCreate rebuilds from the same interval.
     * Example: 30 gives 48 labels. Wheel positions are not reset here.
     */
    public void setInterval(int interval) {
        this.times = getTime(interval);
        this.interval = interval;
        if (startAdapter != null) {
            startAdapter.setList(times);
        }
        if (endAdatper != null) {
            endAdatper.setList(times);
        }
    }

    public void setCurrentItem(int startHour, int startMinute, int endHour, int endMinute) {
        // Nothing to match before any list is built.
        if (times == null || times.isEmpty()) {
            return;
        }
        // Zero-padded formatting is needed to equal the labels exactly, e.g. 8 and 5 give "08:05".
        // A time off the interval grid matches no label and leaves that wheel where it was.
        String startTime = String.format("%02d:%02d", startHour, startMinute);
        String endTime = String.format("%02d:%02d", endHour, endMinute);
        // 24:00 is shown as 00:00 on the wheel
        if (endHour == 24 && endMinute == 0) {
            endTime = String.format("%02d:%02d", 0, endMinute);
        }
        int i = 0;
        // Moves the wheel to the first matching label only.
        for (String item : times) {
            if (item.equals(startTime)) {
                wvStart.setCurrentItem(i);
                break;
            }
            i++;
        }
        i = 0;
        for (String item : times) {
            if (item.equals(endTime)) {
                wvEnd.setCurrentItem(i);
                break;
            }
            i++;
        }
    }

    private OnTimeListener onTimeListener;

    public TimePickerDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Text shown when the chosen range runs past midnight.
     */
    private TextView tvMorrow;
    public TimePickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    public void setOnTimeListener(OnTimeListener onTimeListener) {
        this.onTimeListener = onTimeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_timepicker);
        initView();
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8);
        getWindow().setAttributes(p);     //设置生效
    }

    private void initView() {
        tvMorrow = (TextView) findViewById(R.id.tv_morrow);
        wvStart = (WheelView) findViewById(R.id.wv_start);
        wvEnd = (WheelView) findViewById(R.id.wv_end);

        findViewById(R.id.velravik_info_dialog_cancel_btn).setOnClickListener(this);
        findViewById(R.id.velravik_info_dialog_ok_btn).setOnClickListener(this);

        times = getTime(interval);
        startAdapter = new TimeAdapter(times);
        endAdatper = new TimeAdapter(times);

        wvStart.setAdapter(startAdapter);
        wvEnd.setAdapter(endAdatper);

        wvStart.setOnItemSelectedListener(startListener);
        wvEnd.setOnItemSelectedListener(endListener);
    }

    private WheelView.OnItemSelectedListener startListener = new WheelView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            String startTime = times.get(index);
            startHour = TimeFormatUtil.getHour(startTime);
            startMinute = TimeFormatUtil.getMinute(startTime);

            // Example: a start of 22:00 with an end of 06:00 shows the next-day text, and equal
            // times show it too because of the <= test.
            if (endHour < startHour) {
                tvMorrow.setVisibility(View.VISIBLE);
            } else if (endHour == startHour) {
                if (endMinute <= startMinute) {
                    tvMorrow.setVisibility(View.VISIBLE);
                } else {
                    tvMorrow.setVisibility(View.INVISIBLE);
                }
            } else {
                tvMorrow.setVisibility(View.INVISIBLE);
            }
        }
    };

    private WheelView.OnItemSelectedListener endListener = new WheelView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            String endTime = times.get(index);
            endHour = TimeFormatUtil.getHour(endTime);
            endMinute = TimeFormatUtil.getMinute(endTime);

            // Uses the same rule as the start listener, so the text is re-evaluated whichever
            // wheel moves.
            if (endHour < startHour) {
                tvMorrow.setVisibility(View.VISIBLE);
            } else if (endHour == startHour) {
                if (endMinute <= startMinute) {
                    tvMorrow.setVisibility(View.VISIBLE);
                } else {
                    tvMorrow.setVisibility(View.INVISIBLE);
                }
            } else {
                tvMorrow.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * 间隔数 总计24*60 可以被del除尽 ，则可以生成
     */
    private List<String> getTime(int del) {
        return getTime(del, 0);
    }


    /**
     * Lists every minute-of-day from other up to 1439 in steps of del, as labels. del must be
     * positive, or time never reaches 1440. Example: del 45 gives "00:00", "00:45", "01:30", and
     * so on.
     */
    private List<String> getTime(int del, int other) {
        List<String> times = new ArrayList<>();
        String minutestr, hourStr;
        String str;
        int hour, minute;
        for (int time = other; time < 24 * 60; time += del) {
            hourStr = "00";
            // Under one hour the hour stays "00" and only the minutes are padded.
            if (time < 60) {
                if (time < 10) {
                    minutestr = "0" + time;
                } else {
                    minutestr = "" + time;
                }
            } else {
                // Example: 605 gives hour 10 and minute 5, so the label is "10:05".
                hour = time / 60;
                minute = time % 60;
                if (hour < 10) {
                    hourStr = "0" + hour;
                } else {
                    hourStr = "" + hour;
                }
                if (minute < 10) {
                    minutestr = "0" + minute;
                } else {
                    minutestr = "" + minute;
                }
            }
            str = hourStr + ":" + minutestr;
            times.add(str);
        }
        return times;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.velravik_info_dialog_cancel_btn:
                this.dismiss();
                break;
            case R.id.velravik_info_dialog_ok_btn:
                if (onTimeListener != null) {
                    // Sends the fields last set by the wheel listeners, not the values passed to
                    // setCurrentItem.
                    onTimeListener.onTimeSelect(startHour, startMinute, endHour, endMinute);
                }
                this.dismiss();
                break;
        }
    }

}
