/*
 * Lets the user choose when a plan repeats from a single-choice list, and returns the choice to
 * the caller as a RepeatBean result. The bean from the intent is mapped to a list index in
 * selectWhich. The presenter supplies the titles, and onGetPlanList builds the adapter with that
 * index checked. Picking a fixed option sets repeatBean and finishes. Picking the custom row opens
 * SelectWeekActivity, and when it returns a bean the selection is recomputed and the list updated.
 * finish is overridden so every exit returns repeatBean with RESULT_OK.
 */
package com.lenovo.danale.camera.devsetting.repeat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.sdk.device.constant.Weekday;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.OnSingleCheckSelectCallback;
import com.lenovo.danale.camera.devsetting.SingleCheckAdapter;
import com.lenovo.danale.camera.devsetting.repeat.model.RepeatBean;
import com.lenovo.danale.camera.devsetting.repeat.presenter.RepeatPlanPresenter;
import com.lenovo.danale.camera.devsetting.repeat.presenter.RepeatPlanPresenterImpl;
import com.lenovo.danale.camera.devsetting.repeat.selectweek.SelectWeekActivity;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

import java.io.Serializable;
import java.util.List;

public class RepeatPlanSelectActivity extends BaseActivity implements RepeatPlanView, OnSingleCheckSelectCallback {
    protected static final String KEY_DEVICE_ID = RepeatPlanSelectActivity.class.getName() + ".KEY_DEVICE_ID";
    /**
     * Extra key used both for the bean passed in and for the bean returned in the result.
     */
    public static final String KEY_REPEAT_BEAN = RepeatPlanSelectActivity.class.getName() + ".KEY_REPEAT_BEAN";
    @BindView(R.id.repeat_plan_select_lv)
    protected ListView repeatPlanLv;

    protected RepeatPlanPresenter mPresenter;
    /**
     * Index of the checked row: here 0 once, 1 every day, 2 workday, 3 weekend, 4 custom; the
     * subclass shifts these down by one.
     */
    protected int selectWhich;
    protected RepeatBean repeatBean;
    /**
     * Last custom-week bean, kept so that reopening the custom row starts from the previous custom
     * days.
     */
    protected RepeatBean customBean = RepeatBean.custom();

    public static void startActivity(Activity from, int requestCode, RepeatBean repeatBean) {
        Intent i = new Intent(from, RepeatPlanSelectActivity.class);
        if (repeatBean != null) {
            i.putExtra(KEY_REPEAT_BEAN, repeatBean);
        }
        from.startActivityForResult(i, requestCode);
    }

    /**
     * Same launch, but it opens the subclass that hides the once row.
     */
    public static void startActivityWithoutOnce(Activity from, int requestCode, RepeatBean repeatBean) {
        Intent i = new Intent(from, RepeatPlanSelectWithOutOnceActivity.class);
        if (repeatBean != null) {
            i.putExtra(KEY_REPEAT_BEAN, repeatBean);
        }
        from.startActivityForResult(i, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Reads the intent first so selectWhich is set before onGetPlanList builds the adapter
        // with it.
        loadIntent();
        mPresenter = new RepeatPlanPresenterImpl(this);
        mPresenter.loadList();
        initToolbar();

    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.repeat),Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int which, View view) {
                // 0: back
                if (which == 0) {
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repeat_plan_select;
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        Serializable repeat = intent.getSerializableExtra(KEY_REPEAT_BEAN);
        if (repeat != null) {
            repeatBean = (RepeatBean) repeat;
            onGetCurrentSelectedBean(repeatBean);
        } else {
            // With no bean in the intent, the returned result defaults to every day.
            loadDefaultRepeatBean();
        }
    }

    private void loadDefaultRepeatBean() {
        repeatBean = RepeatBean.everyday();
    }

    protected void onGetCurrentSelectedBean(RepeatBean repeatBean) {
        this.repeatBean = repeatBean;
        // A null or empty week means a one-time plan. The checks below run in order and a later
        // match overwrites an earlier one; if none matches, selectWhich keeps its previous value.
        if (repeatBean.getWeek() == null || repeatBean.getWeek().isEmpty()) {
            selectWhich = 0;
        } else {
            List<Weekday> week = repeatBean.getWeek();
            if (RepeatBean.isEveryday(week)) {
                selectWhich = 1;
            }
            if (RepeatBean.isWorkday(week)) {
                selectWhich = 2;
            }
            if (RepeatBean.isWeekend(week)) {
                selectWhich = 3;
            }
            if (RepeatBean.isCustom(week)) {
                selectWhich = 4;
                customBean = repeatBean;
            }
        }
    }

    public void onGetSelectWhich(int which) {
        selectWhich = which;
        // The list may have no adapter yet; in that case the index is only stored until
        // onGetPlanList uses it.
        if (repeatPlanLv != null && repeatPlanLv.getAdapter() != null) {
            SingleCheckAdapter adapter = (SingleCheckAdapter) repeatPlanLv.getAdapter();
            adapter.setSelectItem(selectWhich);
        }
    }

    @Override
    public void onGetPlanList(List<String> titles) {
        repeatPlanLv.setAdapter(new SingleCheckAdapter(this, titles, selectWhich, this));
    }

    @Override
    public void onSelect(View view, String item, int position) {
        selectWhich = position;
        if (selectWhich == 4) {
            repeatBean = customBean;
            // Request code 91 links the returned bean to onActivityResult; this screen stays open
            // while the week is picked.
            SelectWeekActivity.startActivity(this, 91, repeatBean);
        } else {
            if (selectWhich == 0) {
                repeatBean = RepeatBean.once();
            }
            if (selectWhich == 1) {
                repeatBean = RepeatBean.everyday();
            } else if (selectWhich == 2) {
                repeatBean = RepeatBean.workday();
            } else if (selectWhich == 3) {
                repeatBean = RepeatBean.weekend();
            }
            // finish also delivers the new bean as the result.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 91) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Serializable extra = data.getSerializableExtra(SelectWeekActivity.KEY_REPEAT_BEAN);
                    if (extra != null && extra instanceof RepeatBean) {
                        RepeatBean bean = (RepeatBean) extra;
                        customBean = bean;
                        // Recomputes the index from the returned days and then pushes it to the
                        // adapter, leaving the screen open with the matching row checked.
                        onGetCurrentSelectedBean(bean);
                        onGetSelectWhich(selectWhich);
                    }
                }
            }
        }
    }

    @Override
    public void finish() {
        // Every exit, including the toolbar back action, returns RESULT_OK with the current
        // repeatBean.
        Intent data = new Intent();
        data.putExtra(KEY_REPEAT_BEAN, repeatBean);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
