/*
 * Binds a list of WrapDate items to rows showing a weekday or month label, the day number, and a
 * dot, and keeps at most one of them SELECTED. A click on a SELECTABLE or
 * SELECTABLE_NO_CHECK_EXIST row reverts the previous selection, marks the clicked date SELECTED,
 * refreshes both rows and reports the date to the listener. The selected position is not set by
 * the click itself; it is recorded in bindData when a SELECTED date is bound. Clicks do nothing
 * while no listener is set.
 */
package bridetia.wedgit.calendar;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.module.BaseApplication;

import com.lenovo.danale.camera.R;

import java.util.Calendar;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarHolder> {

    /**
     * Held by reference, so state changes made by clicks show in getWrapDates and in the caller's
     * list.
     */
    private List<WrapDate>        mDates;
    /**
     * -1 means no selected row is known yet; bindData writes it when it binds a SELECTED date.
     */
    private int mSelectedIndex = -1;
    private OnDateSelectedListener mDateSelectedListener;

    /**
     * Computed once in the constructor: true if any date started as SELECTABLE_NO_CHECK_EXIST. It
     * decides which state a deselected date returns to.
     */
    private boolean noCheckSelectedState = false;


    public CalendarAdapter(List<WrapDate> dates) {
        this.mDates = dates;
        // Stops at the first matching date.
        for (int i = 0; i < mDates.size(); i++) {
            if (mDates.get(i).getSelectedState() == SelectedState.SELECTABLE_NO_CHECK_EXIST) {
                noCheckSelectedState = true;
                break;
            }
        }
    }

    public List<WrapDate> getWrapDates() {
        return mDates;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener l) {
        this.mDateSelectedListener = l;
    }

    @Override
    public CalendarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_recyclerview_item, parent, false);
        // Views are recycled, so the position is read from the view's tag at click time, not
        // captured here.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mDateSelectedListener != null) {
                    WrapDate wrapDate = mDates.get((Integer) v.getTag());
                    // SELECTED and UNSELECTABLE rows ignore clicks, so tapping the current
                    // selection again does not notify the listener.
                    if (wrapDate.getSelectedState() == SelectedState.SELECTABLE || wrapDate.getSelectedState() == SelectedState.SELECTABLE_NO_CHECK_EXIST) {
                        if (mSelectedIndex != -1) {
                            // The previous state is not stored; with the flag set, a reverted date
                            // becomes SELECTABLE_NO_CHECK_EXIST and so shows no dot, even if it
                            // showed one before.
                            if (noCheckSelectedState){
                                mDates.get(mSelectedIndex).setSelectedState(SelectedState.SELECTABLE_NO_CHECK_EXIST);
                            }else {
                                mDates.get(mSelectedIndex).setSelectedState(SelectedState.SELECTABLE);
                            }
                            notifyItemChanged(mSelectedIndex);
                        }
                        wrapDate.setSelectedState(SelectedState.SELECTED);
                        // Rebinding this row makes bindData record it as mSelectedIndex.
                        notifyItemChanged((Integer) v.getTag());
                        mDateSelectedListener.onDateSelected(wrapDate.getDate());
                    }
                }
            }
        });
        return new CalendarHolder(view);
    }

    @Override
    public void onBindViewHolder(CalendarHolder holder, int position) {
        WrapDate date = mDates.get(position);
        // Stores the position that the click handler uses to find the WrapDate.
        holder.itemView.setTag(position);
        holder.bindData(date);
    }

    @Override
    public int getItemCount() {
        return mDates.size();
    }

    /**
     * An inner class, so bindData can update the adapter's mSelectedIndex.
     */
    public class CalendarHolder extends RecyclerView.ViewHolder {
        private TextView mTvWeek;
        private TextView mTvDate;
        private View mDot;

        public CalendarHolder(View itemView) {
            super(itemView);
            mTvWeek = (TextView) itemView.findViewById(R.id.tv_week);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
            mDot = itemView.findViewById(R.id.view_dot);
        }

        public void bindData(WrapDate wrap) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(wrap.getDate());
            // On the first day of a month the label shows the month name instead of the weekday.
            if (1 == calendar.get(Calendar.DAY_OF_MONTH)) {
                mTvWeek.setText(TimeDateUtils.getMonthDesc(BaseApplication.mContext, calendar.get(Calendar.MONTH)));
            } else {
                mTvWeek.setText(TimeDateUtils.getWeekDesc(BaseApplication.mContext, calendar.get(Calendar.DAY_OF_WEEK)));
            }
            mTvDate.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            if (wrap.getSelectedState() == SelectedState.SELECTED) {
                // indexOf compares with WrapDate.equals (date and state), giving the first entry
                // equal to this one.
                mSelectedIndex = mDates.indexOf(wrap);
                mTvWeek.setTextColor(Color.parseColor("#333333"));
                mTvDate.setTextColor(Color.parseColor("#333333"));
                mTvDate.setBackgroundDrawable(getDateSelectedBackground());
                mDot.setVisibility(View.GONE);
            } else if (wrap.getSelectedState() == SelectedState.SELECTABLE) {
                mTvWeek.setTextColor(Color.parseColor("#333333"));
                mTvDate.setTextColor(Color.parseColor("#333333"));
                mTvDate.setBackgroundDrawable(null);
                mDot.setVisibility(View.VISIBLE);
            } else if (wrap.getSelectedState() == SelectedState.SELECTABLE_NO_CHECK_EXIST) {
                mTvWeek.setTextColor(Color.parseColor("#333333"));
                mTvDate.setTextColor(Color.parseColor("#333333"));
                mTvDate.setBackgroundDrawable(null);
                mDot.setVisibility(View.GONE);
            } else {
                mTvWeek.setTextColor(Color.parseColor("#777777"));
                mTvDate.setTextColor(Color.parseColor("#777777"));
                mTvDate.setBackgroundDrawable(null);
                mDot.setVisibility(View.GONE);
            }
        }

        private ShapeDrawable getDateSelectedBackground() {
            // A fresh filled oval is created for each bind of a selected row.
            ShapeDrawable shape = new ShapeDrawable(new OvalShape());
            shape.getPaint().setColor(Color.parseColor("#FF5757"));
            return shape;
        }

        private ShapeDrawable getDotBackground() {
            ShapeDrawable shape = new ShapeDrawable(new OvalShape());
            shape.getPaint().setColor(Color.parseColor("#FF3434"));
            return shape;
        }
    }
}
