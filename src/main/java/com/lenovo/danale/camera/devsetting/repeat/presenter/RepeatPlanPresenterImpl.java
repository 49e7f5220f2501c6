/*
 * Builds the five repeat titles from the application context's string resources and passes them to
 * the view in a single call.
 */
package com.lenovo.danale.camera.devsetting.repeat.presenter;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.repeat.RepeatPlanView;

import java.util.ArrayList;
import java.util.List;

import base.module.BaseApplication;

/**
 * The repeat choices, in the order the list screens index them: once, every day, weekdays,
 * weekends, custom. The list is mutable: the variant without "once" removes the first entry.
 */
public class RepeatPlanPresenterImpl implements RepeatPlanPresenter {
    private final RepeatPlanView view;

    public RepeatPlanPresenterImpl(RepeatPlanView view) {
        this.view = view;
    }

    @Override
    public void loadList() {
        // A new list is made on every call, so a caller that removes entries affects no later
        // load.
        List<String> titles = new ArrayList<>();
        titles.add(BaseApplication.mContext.getString(R.string.once));
        titles.add(BaseApplication.mContext.getString(R.string.everyday));
        titles.add(BaseApplication.mContext.getString(R.string.workday));
        titles.add(BaseApplication.mContext.getString(R.string.weekend));
        titles.add(BaseApplication.mContext.getString(R.string.custom));
        // The view is called synchronously, before loadList returns.
        view.onGetPlanList(titles);
    }
}
