/*
 * Shows each record plan as one text row made from its start and end seconds of day and its on/off
 * state. A list of RecordPlan objects runs parallel to the adapter's strings so that a row
 * position maps to its plan. The presenter loads plans for channel 1 and answers through the
 * SdManageView callbacks; a tap flips one plan's flag, sends it through the presenter, and on
 * success reloads the whole list so the rows show what the device holds.
 */
package com.lenovo.danale.camera.devsetting.sd_manage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.sd_manage.model.SdManageModelImpl;
import com.lenovo.danale.camera.devsetting.sd_manage.presenter.SdManagePresenterImpl;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.velravik.sdk.device.bean.RecordPlan;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import base.module.BaseActivity;

/**
 * The device's SD-card recording plans (channel 1). Tapping a plan switches it on or off.
 */
public class SdManageActivity extends BaseActivity implements SdManageView {
    /**
     * Prefixed with the class name so the extra does not clash with other activities' keys.
     */
    private static final String KEY_DEVICE_ID = SdManageActivity.class.getName() + ".KEY_DEVICE_ID";

    private String mDeviceId;
    private SdManagePresenterImpl presenter;
    /**
     * Kept in the same order as the adapter's strings, so list row i is plans.get(i).
     */
    private final List<RecordPlan> plans = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void startActivity(Context context, String deviceId) {
        Intent i = new Intent(context, SdManageActivity.class);
        i.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sd_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setMiddleText(getString(R.string.devsetting_record_plan), Color.parseColor("#000000"));
        mDeviceId = getIntent().getStringExtra(KEY_DEVICE_ID);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView lv = (ListView) findViewById(R.id.sd_manage_plan_lv);
        lv.setAdapter(adapter);
        lv.setEmptyView(findViewById(R.id.sd_manage_empty_tv));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecordPlan plan = plans.get(position);
                // The flag is flipped on the stored object before sending, so until the reload the
                // row text still shows the old state while plans already holds the new one.
                plan.setStatus_open(!plan.isStatus_open());
                presenter.modifyPlan(mDeviceId, plan, 1);
            }
        });
        // Set after the click listener, but rows only exist once loadPlans answers, so presenter
        // is set before any tap can arrive.
        presenter = new SdManagePresenterImpl(new SdManageModelImpl(), this);
        presenter.loadPlans(mDeviceId, 1);
    }

    private static String hm(int secondsOfDay) {
        // Hours are whole seconds over 3600 and minutes the remainder over 60, e.g. 30600 gives 8
        // and 30 and prints 08:30, and 86400 prints 24:00.
        return String.format(Locale.US, "%02d:%02d", secondsOfDay / 3600, secondsOfDay % 3600 / 60);
    }

    @Override
    public void showError(String message) {
        onError(message);
    }

    @Override
    public void onGetRecordPlans(List<RecordPlan> list) {
        plans.clear();
        plans.addAll(list);
        // ArrayAdapter notifies the list view on each clear and add by default, so the rows update
        // without a separate call.
        adapter.clear();
        for (RecordPlan plan : plans) {
            adapter.add(hm(plan.getStart_time()) + " - " + hm(plan.getEnd_time()) + "   "
                    + getString(plan.isStatus_open() ? R.string.on : R.string.off));
        }
    }

    @Override
    public void onGetEmpty() {
        // Clearing both lists keeps positions aligned and leaves the adapter empty, so the list
        // view shows its empty view.
        plans.clear();
        adapter.clear();
    }

    @Override
    public void onModifyPlanSucc() {
        ToastUtil.showToast(this, R.string.set_success);
        presenter.loadPlans(mDeviceId, 1);
    }
}
