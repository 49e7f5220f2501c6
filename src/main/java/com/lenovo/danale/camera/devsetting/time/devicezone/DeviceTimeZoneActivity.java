/*
 * Shows a single-choice list of time zones for a device and returns the chosen one to the caller.
 * onCreate reads the device id and the current zone from the intent, then asks a presenter to load
 * the zones. The presenter calls back onGetTimeZones, which preselects the row whose first word
 * equals the current zone and installs the list adapter. For devices of the SYLPH product type,
 * each entry also starts with a number, which is parsed out and kept alongside the selection.
 * finish returns the zone string and that number in a RESULT_OK intent.
 */
package com.lenovo.danale.camera.devsetting.time.devicezone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.devsetting.OnSingleCheckSelectCallback;
import com.lenovo.danale.camera.devsetting.SingleCheckAdapter;
import com.lenovo.danale.camera.devsetting.time.devicezone.model.DeviceTimeZoneModelImpl;
import com.lenovo.danale.camera.devsetting.time.devicezone.presenter.DeviceTimeZonePresenter;
import com.lenovo.danale.camera.devsetting.time.devicezone.presenter.DeviceTimeZonePresenterImpl;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

import java.util.List;

public class DeviceTimeZoneActivity extends BaseActivity implements DeviceTimeZoneView {
    private static final String KEY_DEVICE_ID = DeviceTimeZoneActivity.class.getName() + ".KEY_DEVICE_ID";
    private static final String KEY_DEVICE_ZONE = DeviceTimeZoneActivity.class.getName() + ".KEY_DEVICE_ZONE";
    @BindView(R.id.velravik_setting_device_time_zone_lv)
    ListView timeZoneLv;

    DeviceTimeZonePresenter mPresenter;
    String timeZone;

    String mDeviceId;
    private int mZoneNum; //number of the selected time zone (only for SYLPH)
    private int mZoneNums[]; //all zone numbers (only for SYLPH)
    private SparseArray<String> mNumInfoMaps;//mapping of zone number to zone info (only for SYLPH)

    public static void startActivity(Activity context, String mDeviceId, String timeZone) {
        Intent i = new Intent(context, DeviceTimeZoneActivity.class);
        i.putExtra(KEY_DEVICE_ID, mDeviceId);
        i.putExtra(KEY_DEVICE_ZONE, timeZone);
        context.startActivityForResult(i, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        loadIntent();
        // loadIntent must run first, because loadData uses mDeviceId.
        mPresenter = new DeviceTimeZonePresenterImpl(new DeviceTimeZoneModelImpl(), this);
        mPresenter.loadData(mDeviceId);
        initToolbar();
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.iot_setting_device_time_zone), Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int which, View view) {
                // 0 is the left (back) action
                if (which == 0) {
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_time_zone;
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            timeZone = intent.getStringExtra(KEY_DEVICE_ZONE);
            mDeviceId = intent.getStringExtra(KEY_DEVICE_ID);
        } else {
            finish();
        }
    }

    @Override
    public void onGetTimeZones(List<String> zones) {
        // which is 0 when no entry matches, so the first row is checked by default.
        int which = findZonePosition(zones, timeZone);

        Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        if(device.getProductTypes().contains(ProductType.SYLPH)){
            mNumInfoMaps = new SparseArray<String>();
            // mZoneNums lines up with zones by index, which lets the adapter's position pick out
            // the number later.
            mZoneNums = new int[zones.size()];
            String[] zoneInfos = new String[zones.size()];
            String[] temp;
            for (int i = 0; i < zones.size(); i++) {
                // Splits at the first run of whitespace into at most two parts, so "12  Zone A"
                // gives "12" and "Zone A". An entry with no whitespace, or with a non-numeric
                // first part, throws.
                temp = zones.get(i).split("\\s{1,}", 2);
                mZoneNums[i] = Integer.parseInt(temp[0]);
                zoneInfos[i] = temp[1];
                mNumInfoMaps.put(Integer.parseInt(temp[0]), temp[1]);
            }
            // Guards against an empty list, where which is 0 but there is no element 0; in that
            // case mZoneNum stays 0.
            if (mZoneNums.length > 0) {
                mZoneNum = mZoneNums[which];
            }
        }
        timeZoneLv.setAdapter(new SingleCheckAdapter(DeviceTimeZoneActivity.this, zones , which, new OnSingleCheckSelectCallback() {
            @Override
            public void onSelect(View item, String timezone, int position) {
                timeZone = timezone;
                // Keeps the zone number in step with the tapped row.
                if (device.getProductTypes().contains(ProductType.SYLPH)) {
                    mZoneNum = mZoneNums[position];
                }
            }
        }));
        // Brings the preselected row into view.
        timeZoneLv.smoothScrollToPosition(which);
        timeZoneLv.postInvalidate();
    }

    private int findZonePosition(List<String> zones, String timeZone) {
        // Null or empty input gives 0, and so does a missing match.
        if (zones == null || zones.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < zones.size(); i++) {
            // Compares only the first whitespace-separated token, so in "5 Zone B" the token is
            // "5"; an entry without spaces is compared whole.
            String zone = zones.get(i).split("\\s+")[0];
            if (TextUtils.equals(zone, timeZone)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void finish() {
        Intent i = new Intent();
        i.putExtra("timeZone", timeZone);
        // mZoneNum keeps its default of 0 for devices that are not SYLPH.
        i.putExtra("timeZoneNum", mZoneNum);
        i.putExtra("from", DeviceTimeZoneActivity.class.getName());
        setResult(RESULT_OK, i);
        super.finish();
    }
}
