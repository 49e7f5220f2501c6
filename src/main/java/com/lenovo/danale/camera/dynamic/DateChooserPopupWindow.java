/*
 * A focusable popup, as wide as the screen, whose whole content is a four-column grid of days. The
 * three public methods only forward to the DateChooserAdapter, which holds the list, the chosen
 * day and the listener.
 */
package com.lenovo.danale.camera.dynamic;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lenovo.danale.camera.R;

import java.util.List;

/**
 * Drop-down under the filter bar listing the days that alarm messages can be filtered by
 * (DateChooserAdapter).
 */
public class DateChooserPopupWindow extends PopupWindow {

    private final DateChooserAdapter adapter;

    public DateChooserPopupWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_dynamic_chooser, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Together with the next line, this lets a touch outside close the popup. The transparent
        // background is the one that older Android versions require before outside touches or the
        // back key dismiss a PopupWindow.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        // The root of popup_dynamic_chooser must itself be the RecyclerView, or this cast fails.
        RecyclerView list = (RecyclerView) getContentView();
        list.setLayoutManager(new GridLayoutManager(activity, 4));
        adapter = new DateChooserAdapter(activity);
        list.setAdapter(adapter);
    }

    public void setData(List<Long> dates) {
        adapter.setData(dates);
    }

    public void setListener(DateChooserAdapter.OnDateChosenListener listener) {
        adapter.setOnDateChosenListener(listener);
    }

    public void setShouldSelectedDate(long time) {
        adapter.setSelectedDate(time);
    }
}
