/*
 * Popup for building a CruisePlan, either a fixed all-day plan or a custom one assembled from a
 * time range, weekdays and an interval. The window implements the three listener interfaces
 * itself. TimePickerDialog, RepeatDialog and IntervalDialog therefore write their results straight
 * back into plan, the start/end fields, bean and the text views. setCruiseTime loads an existing
 * plan and picks which option to show, and clicking the all-day or custom row replaces plan with a
 * fresh one. onClickdOk hands plan to the OnPlainListener only when plan and its week exist.
 * Dismissing the popup also closes any child dialog still showing.
 */
package video.cruise.wigdet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.bean.CruisePlan;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.utils.ToastUtil;

import video.cruise.bean.IntervalBean;
import video.cruise.dialog.IntervalDialog;
import video.cruise.dialog.RepeatDialog;
import video.cruise.dialog.TimePickerDialog;
import video.cruise.listener.OnMultiSelectListener;
import video.cruise.listener.OnPlainListener;
import video.cruise.listener.OnSingleSelectListener;
import video.cruise.listener.OnTimeListener;
import video.cruise.utils.TimeFormatUtil;
import video.cruise.utils.WeekUtil;

public class CruiseTimePopupWindow extends PopupWindow implements OnMultiSelectListener, OnSingleSelectListener, OnTimeListener {
    private Context mContext;
    @BindView(R.id.iv_allday_check)
    ImageView ivAlldayCheck;
    @BindView(R.id.iv_custom_check)
    ImageView ivCustomCheck;
    @BindView(R.id.ll_custom_time)
    LinearLayout llCustomTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;
    @BindView(R.id.tv_interval)
    TextView tvInterval;

    private OnPlainListener onPlainListener;
    private TimePickerDialog timePickerDialog;
    private RepeatDialog repeatDialog;
    private IntervalDialog intervalDialog;
    private CruisePlan plan;
    /**
     * Start and end of the custom range. They stay 0 until setCruiseTime or onTimeSelect sets
     * them, and an end picked as 00:00 is stored as 24:00.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int[] weeks;
    /**
     * Current interval. initView starts it at 20, and onSelect overwrites it with the
     * IntervalDialog choice.
     */
    private IntervalBean bean;

    /**
     * A null plan is ignored and the current state is kept. The given plan object itself is
     * stored, so later dialog picks modify it in place.
     */
    public void setCruiseTime(CruisePlan plan) {
        if (null == plan) {
            return;
        }
        this.plan = plan;
        this.bean.setTime(plan.getCruise_interval());
        this.bean.setStrTime(TimeFormatUtil.minuteToHour(mContext, plan.getCruise_interval()));
        tvInterval.setText(bean.getStrTime());
        String startTime = plan.getStart_time();
        String endTime = plan.getEnd_time();
        startHour = TimeFormatUtil.getHour(startTime);
        startMinute = TimeFormatUtil.getMinute(startTime);
        endHour = TimeFormatUtil.getHour(endTime);
        endMinute = TimeFormatUtil.getMinute(endTime);
        // The plan counts as standard all-day only when WeekUtil.isAllDay accepts its week, the
        // range is exactly 00:00-24:00 and the interval equals TimeFormatUtil.MINUTE * 20. For
        // example, all weekdays with 06:00-18:00, or 00:00-24:00 with another interval, both show
        // the custom option with its fields filled in.
        if (WeekUtil.isAllDay(plan.getWeek())) {
            //全天或自定义
            if (startHour != 0 || startMinute != 0 || endHour != 24 || endMinute != 0) {
                showCustomChoose();
                tvTime.setText(String.format("%02d:%02d", startHour, startMinute) + "-" + String.format("%02d:%02d", endHour, endMinute));
                tvRepeat.setText(WeekUtil.getWeekFormat(mContext, plan.getWeek()));
                tvInterval.setText(TimeFormatUtil.minuteToHour(mContext, plan.getCruise_interval()));
            } else {
                int interval = plan.getCruise_interval();
                if (interval == TimeFormatUtil.MINUTE * 20) {
                    //标准全天
                    showAllDayChoose();
                } else {
                    //全天，但是修改了频率
                    showCustomChoose();
                    tvTime.setText(String.format("%02d:%02d", startHour, startMinute) + "-" + String.format("%02d:%02d", endHour, endMinute));
                    tvRepeat.setText(WeekUtil.getWeekFormat(mContext, plan.getWeek()));
                    tvInterval.setText(TimeFormatUtil.minuteToHour(mContext, plan.getCruise_interval()));
                }
            }
        } else {
            //自定义
            showCustomChoose();
            tvTime.setText(String.format("%02d:%02d", startHour, startMinute) + "-" +
                    String.format("%02d:%02d", endHour, endMinute));
            tvRepeat.setText(WeekUtil.getWeekFormat(mContext, plan.getWeek()));
            tvInterval.setText(TimeFormatUtil.minuteToHour(mContext, plan.getCruise_interval()));
        }
    }

    public void setOnPlainListener(OnPlainListener onPlainListener) {
        this.onPlainListener = onPlainListener;
    }

    private void showAllDayChoose() {
        ivAlldayCheck.setImageResource(R.drawable.dot_choose);
        ivCustomCheck.setImageResource(R.drawable.dot_not_choose);
        llCustomTime.setVisibility(View.GONE);
    }

    private void showCustomChoose() {
        ivAlldayCheck.setImageResource(R.drawable.dot_not_choose);
        ivCustomCheck.setImageResource(R.drawable.dot_choose);
        llCustomTime.setVisibility(View.VISIBLE);
    }

    public CruiseTimePopupWindow(Context context, int height) {
        super(context);
        mContext = context;
        initView(context, height);
    }

    /**
     * The interval starts at 20 before any plan is loaded. Both check icons start cleared, so
     * neither option appears chosen until the user picks one or setCruiseTime runs.
     */
    private void initView(Context context, int height) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cruise_time, null);
        ButterKnife.bind(this, view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        setBackgroundDrawable(null);
        setContentView(view);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.anim_menu_bottombar);
        this.bean = new IntervalBean();
        this.bean.setTime(20);
        this.bean.setStrTime(TimeFormatUtil.minuteToHour(context, 20));
        tvInterval.setText(this.bean.getStrTime());
        timePickerDialog = new TimePickerDialog(context);
        timePickerDialog.setOnTimeListener(this);
        repeatDialog = new RepeatDialog(context, this);
        intervalDialog = new IntervalDialog(context, this);

        ivAlldayCheck.setImageResource(R.drawable.dot_not_choose);
        ivCustomCheck.setImageResource(R.drawable.dot_not_choose);
    }

    /**
     * Discards any previous plan and builds a fixed one: 00:00:00 to 24:00:00, weekdays 1 to 7,
     * interval TimeFormatUtil.MINUTE * 20, plan number 1.
     */
    private void selectAllDay() {
        ivAlldayCheck.setImageResource(R.drawable.dot_choose);
        ivCustomCheck.setImageResource(R.drawable.dot_not_choose);
        llCustomTime.setVisibility(View.GONE);
        this.plan = new CruisePlan();
        this.plan.setStart_time(String.format("%02d:%02d:00", 0, 0));
        this.plan.setEnd_time(String.format("%02d:%02d:00", 24, 0));
        this.plan.setHas_cruise_interval(true);
        this.plan.setCruise_interval(TimeFormatUtil.MINUTE * 20);
        this.plan.setPlan_no(1);
        this.plan.setWeek(new int[]{1, 2, 3, 4, 5, 6, 7});
        this.plan.setWeek_count(7);
    }

    /**
     * Builds a fresh plan from the current start/end fields and bean's interval, with all seven
     * weekdays and plan number 1. onSelected then writes the weekday label.
     */
    private void selectCustomDay() {
        ivAlldayCheck.setImageResource(R.drawable.dot_not_choose);
        ivCustomCheck.setImageResource(R.drawable.dot_choose);
        llCustomTime.setVisibility(View.VISIBLE);
        if (this.bean != null) {
            this.plan = new CruisePlan();
            this.plan.setStart_time(String.format("%02d:%02d:00", this.startHour, this.startMinute));
            this.plan.setEnd_time(String.format("%02d:%02d:00", this.endHour, this.endMinute));
            this.plan.setHas_cruise_interval(true);
            this.plan.setCruise_interval(this.bean.getTime());
            this.plan.setPlan_no(1);
            this.plan.setWeek(new int[]{1, 2, 3, 4, 5, 6, 7});
            this.plan.setWeek_count(7);

            tvTime.setText(String.format("%02d:%02d", this.startHour, this.startMinute) + "-" +
                    String.format("%02d:%02d", this.endHour, this.endMinute));
            onSelected(this.plan.getWeek());
        }
    }

    @OnClick(R.id.tv_method_return)
    void onClickReturn() {
        dismiss();
    }

    /**
     * Without a listener the click does nothing and the popup stays open. With one, a missing plan
     * or week shows a toast and keeps the popup open.
     */
    @OnClick(R.id.tv_method_ok)
    void onClickdOk() {
        if (null != onPlainListener) {
            if (this.plan == null || this.plan.getWeek() == null) {
                ToastUtil.showToast(mContext, R.string.please_complete_time_plan);
                return;
            }
            onPlainListener.onSetPlain(this.plan);
            dismiss();
        }
    }

    @OnClick(R.id.rl_allday_cruise)
    void onClickAllDay() {
        selectAllDay();
    }

    @OnClick(R.id.rl_custom_time)
    void onClickCustomTime() {
        selectCustomDay();
    }

    @OnClick(R.id.rl_time)
    void onClickTime() {
        // Opens the picker on the current range, so reopening shows the last choice.
        timePickerDialog.setCurrentItem(startHour, startMinute, endHour, endMinute);
        timePickerDialog.show();
    }

    @OnClick(R.id.rl_repeat)
    void onClickRepeat() {
        // An absent or empty week leaves the repeat dialog's previous selection untouched.
        if (null != this.plan && null != this.plan.getWeek() && this.plan.getWeek().length != 0) {
            repeatDialog.setSelected(WeekUtil.arraysToList(this.plan.getWeek()));
        }
        repeatDialog.show();
    }

    @OnClick(R.id.rl_interval)
    void OnClickInterval() {
        // A plan whose number is not 1 supplies its own interval. Plans built by selectAllDay and
        // selectCustomDay use number 1, so they take bean's value instead.
        if (null != this.plan && this.plan.getPlan_no() != 1) {
            intervalDialog.setIntervalValue(this.plan.getCruise_interval());
        } else {
            intervalDialog.setIntervalValue(this.bean.getTime());
        }
        intervalDialog.show();
    }

    @Override
    public void dismiss() {
        // Also closes whichever child dialog is still showing.
        super.dismiss();
        if (null != intervalDialog && intervalDialog.isShowing()) {
            intervalDialog.dismiss();
        }
        if (null != repeatDialog && repeatDialog.isShowing()) {
            repeatDialog.dismiss();
        }
        if (null != timePickerDialog && timePickerDialog.isShowing()) {
            timePickerDialog.dismiss();
        }
    }

    @Override
    public void onSelected(int[] select) {
        this.weeks = select;
        this.plan.setWeek(this.weeks);
        tvRepeat.setText(WeekUtil.getWeekFormat(mContext, select));
    }

    @Override
    public void onSelect(IntervalBean bean) {
        this.bean.setTime(bean.getTime());
        this.bean.setStrTime(bean.getStrTime());
        this.bean.setEnable(bean.isEnable());
        this.plan.setCruise_interval(bean.getTime());
        tvInterval.setText(bean.getStrTime());
    }

    @Override
    public void onTimeSelect(int startHour, int startMinute, int endHour, int endMinute) {
        // An end of 00:00 is read as the end of the day and becomes 24:00, so the stored end time
        // is "24:00:00".
        if (endHour == 0 && endMinute == 0) {
            endHour = 24;
        }
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;

        this.plan.setStart_time(String.format("%02d:%02d:00", startHour, startMinute));
        this.plan.setEnd_time(String.format("%02d:%02d:00", endHour, endMinute));
        // an end time not after the start time falls on the next day
        boolean nextDay = endHour < startHour || (endHour == startHour && endMinute <= startMinute);
        String endTime = nextDay ? mContext.getString(R.string.morrow) + String.format("%02d:%02d", endHour, endMinute) : String.format("%02d:%02d", endHour, endMinute);
        tvTime.setText(String.format("%02d:%02d", startHour, startMinute) + "-" + endTime);

        // Caps the interval at the range length in minutes. For example, 08:30-10:15 gives
        // (10-8)*60+15-30 = 105, and 22:00-02:30 gives (2+24-22)*60+30 = 270. Within the same
        // hour, 09:40-09:10 wraps to 10+1440-40 = 1410, while 09:10-09:10 gives 0. A picked
        // 00:00-00:00 becomes 00:00-24:00 and gives 24*60 = 1440.
        int maxInterval;
        if (endHour < startHour) {
            maxInterval = (endHour + 24 - startHour) * 60 + (endMinute - startMinute);
        } else if (endHour == startHour) {
            if (endMinute < startMinute) {
                maxInterval = endMinute + 1440 - startMinute;
            } else {
                maxInterval = endMinute - startMinute;
            }
        } else {
            maxInterval = (endHour - startHour) * 60 + endMinute - startMinute;
        }
        intervalDialog.setIntervalMax(maxInterval);
    }
}
