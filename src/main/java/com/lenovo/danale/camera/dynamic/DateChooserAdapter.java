/*
 * Shows the day-end timestamps as a grid of day labels and tracks one chosen index. setData resets
 * the choice to the newest day. setSelectedDate moves the choice to match a given time, and a tap
 * moves it and reports the tapped day's timestamp to the listener. Any change redraws every row,
 * so the old mark and the new mark update together.
 */
package com.lenovo.danale.camera.dynamic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bridetia.wedgit.calendar.TimeDateUtils;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.message.SystemMessageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The days of the date popup, one per day-end timestamp; the day of today reads "today". The
 * chosen day is drawn like the chosen device of DeviceChooserAdapter.
 */
public class DateChooserAdapter extends RecyclerView.Adapter<DateChooserAdapter.Holder> {

    public interface OnDateChosenListener {
        void onDateChosen(long time);
    }

    private List<Long> dates = new ArrayList<>();
    /**
     * -1 means no day is chosen; this holds until setData is given a non-empty list.
     */
    private int selectedPosition = -1;
    private OnDateChosenListener listener;
    private final int selectedColor;
    private final int unselectedColor;
    private final String today;

    public DateChooserAdapter(Context context) {
        selectedColor = context.getResources().getColor(R.color.cl_ff3434);
        unselectedColor = context.getResources().getColor(R.color.cl_a1a1a1);
        today = context.getResources().getString(R.string.dynamic_today);
    }

    /**
     * The newest day (the last entry) starts as the chosen one.
     */
    public void setData(List<Long> dates) {
        this.dates = dates != null ? dates : new ArrayList<Long>();
        // Example: seven dates put the mark on index 6; an empty list gives -1, so no row is
        // marked.
        selectedPosition = this.dates.size() - 1;
        notifyDataSetChanged();
    }

    public void setOnDateChosenListener(OnDateChosenListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the day that contains time; a time outside the list leaves the mark where it is.
     */
    public void setSelectedDate(long time) {
        // Both times are reduced to the start of their day before comparing, so a noon time
        // matches that day's entry; only the first matching entry is taken.
        long zero = TimeDateUtils.getZeroMomentOfThisDay(time);
        for (int i = 0; i < dates.size(); i++) {
            if (TimeDateUtils.getZeroMomentOfThisDay(dates.get(i)) == zero) {
                selectedPosition = i;
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_select_device, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final long time = dates.get(position);
        // Any timestamp at or after today's start moment counts as today, so today's day-end entry
        // qualifies and an entry from an earlier day does not.
        boolean isToday = time >= TimeDateUtils.getZeroMomentOfThisDay(System.currentTimeMillis());
        // Only the first part of the formatDate result is shown.
        holder.text.setText(isToday ? today : SystemMessageUtil.formatDate(time)[0]);
        boolean chosen = position == selectedPosition;
        holder.text.setTextColor(chosen ? selectedColor : unselectedColor);
        holder.text.setBackgroundResource(chosen ? R.drawable.shape_dynamic_selected_device_bg : R.drawable.shape_dynamic_unselected_device_bg);
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the holder's current position rather than the one it was bound with, since
                // the row may have moved; the listener still gets the time captured at bind.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onDateChosen(time);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            // Reuses the device chooser's row layout, so the label is its tv_device view.
            text = (TextView) itemView.findViewById(R.id.tv_device);
        }
    }
}
