/*
 * Binds guard plans to swipeable list rows. The swipe adapter base calls generateView to inflate a
 * row and fillValues whenever a row is shown, so each fill rebinds the texts, the toggle and the
 * delete button for the current position. Toggle and delete taps never change the plans here; they
 * are passed by position to the two listeners, which the owner sets and which may be absent, in
 * which case the tap does nothing.
 */
package com.lenovo.danale.camera.devsetting.safeguard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.repeat.model.RepeatBean;
import com.lenovo.danale.camera.devsetting.safeguard.model.GuardPlan;
import com.zrk.toggle.SmoothToggleButton;

import java.util.List;

/**
 * The custom guard plans: time range, days and an on/off switch; swiping a row left shows delete.
 */
public class AlarmPlanAdapter extends BaseSwipeAdapter {

    /**
     * Receives the position whose delete button was tapped; the adapter removes nothing, so the
     * listener must change the list and notify the adapter itself.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }

    /**
     * Receives the new switch state and the row position; the plan object itself is not updated by
     * the adapter.
     */
    public interface OnSwitchStatusListener {
        void onSwitch(boolean status, int position);
    }

    /**
     * Held by reference, so any change the owner makes to this list is what getCount and
     * fillValues see after the adapter is notified.
     */
    private final List<GuardPlan> plans;
    private final Context context;
    private OnDeleteListener onDeleteListener;
    private OnSwitchStatusListener onSwitchStatusListener;

    public AlarmPlanAdapter(List<GuardPlan> plans, Context context) {
        this.plans = plans;
        this.context = context;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.onDeleteListener = listener;
    }

    public void setOnSwitchStatusListener(OnSwitchStatusListener listener) {
        this.onSwitchStatusListener = listener;
    }

    /**
     * Every row uses the same swipe layout, whatever the position.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.alarm_plan_swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_alarm_plan, parent, false);
    }

    @Override
    public void fillValues(final int position, View convertView) {
        GuardPlan plan = plans.get(position);
        ((TextView) convertView.findViewById(R.id.alarm_plan_time_tv)).setText(plan.getStart_time() + " - " + plan.getEnd_time());
        ((TextView) convertView.findViewById(R.id.alarm_plan_week_tv)).setText(RepeatBean.getWeekString(context, plan.getWeek()));
        SmoothToggleButton toggle = (SmoothToggleButton) convertView.findViewById(R.id.alarm_plan_stb);
        // Clearing the listener before setChecked means any callback raised while a recycled row
        // is given its stored state cannot reach onSwitchStatusListener as though the user had
        // flipped it.
        toggle.setOnToggleSwitchListener(null);
        toggle.setChecked(plan.isStatus_open());
        toggle.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View view, boolean isOn) {
                // position is the final parameter of this fill, so a recycled row reports the plan
                // it currently shows, not the one it showed before.
                if (onSwitchStatusListener != null) onSwitchStatusListener.onSwitch(isOn, position);
            }
        });
        convertView.findViewById(R.id.alarm_plan_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) onDeleteListener.onDelete(position);
            }
        });
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object getItem(int position) {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when a plan above is removed.
        return position;
    }
}
