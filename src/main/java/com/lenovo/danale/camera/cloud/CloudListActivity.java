/*
 * Shows the cloud subscription state of the user's own video devices in a pull-to-refresh list.
 * onCreate binds the views, sets up the toolbar and list, then picks devices from the device cache
 * and creates two presenters. onResume asks one presenter for cloud states and the other for
 * device logos. The presenters answer through the view callbacks: state results fill or refresh
 * the adapter, completion or failure stops the spinner, and finished logos redraw the list. The
 * device list is chosen once in onCreate, so every later resume reuses it.
 */
package com.lenovo.danale.camera.cloud;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import bridetia.entity.DeviceCloudInfo;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.cloud.presenter.CloudStatePresenterImpl;
import com.lenovo.danale.camera.cloud.presenter.DevLogoPresenterImpl;
import com.lenovo.danale.camera.cloud.presenter.ICloudStatePresenter;
import com.lenovo.danale.camera.cloud.presenter.IDevLogoPresenter;
import com.lenovo.danale.camera.cloud.view.ICloudStateView;
import com.lenovo.danale.camera.cloud.view.IDevLogoView;
import com.lenovo.danale.camera.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class CloudListActivity extends BaseActivity implements ICloudStateView, IDevLogoView {
    @BindView(R.id.sl_refresh)
    PullRefreshLayout mSwipeLayout;
    @BindView(R.id.rv_cloud_list)
    RecyclerView rvCloudList;
    private LinearLayoutManager linearLayoutManager;
    private CloudListAdapter cloudListAdapter;

    private ICloudStatePresenter mCloudStatePresenter;
    private IDevLogoPresenter mDevLogoPresenter;


    private List<Device> mMyVideoDevices;

    /**
     * Opens this screen from any context with a plain intent that carries no extras.
     */
    public static void startActivity(Context context) {
        Intent i = new Intent(context, CloudListActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come first because the init steps below use the swipe layout and the
        // recycler view.
        ButterKnife.bind(this);
        initToolbar();
        initRecyclerView();
        initViews();

        // Presenters are created after the refresh listener is set. That order works because the
        // listener reads the presenter field only when a refresh actually fires.
        initData();

    }


    private void initData() {
        mMyVideoDevices = filterSupportCloudDev();
        mCloudStatePresenter = new CloudStatePresenterImpl(this);
        mDevLogoPresenter = new DevLogoPresenterImpl(this);
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.subscribe), Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);
    }

    private void initViews() {

        mSwipeLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_green_light));
        // Pulling down reloads only the cloud states, not the logos.
        mSwipeLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCloudStatePresenter.loadCloudState(mMyVideoDevices);
            }
        });
    }



    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCloudList.setLayoutManager(linearLayoutManager);
        // Rows are spaced 10dp apart; the decoration gives the first row 15dp instead.
        rvCloudList.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2px(this, 10)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, after onCreate has filled the device list and the presenters. With
        // no eligible devices the list is hidden and no request is sent.
        if (mMyVideoDevices != null && mMyVideoDevices.size() > 0) {
            mSwipeLayout.setVisibility(View.VISIBLE);
            // The spinner is shown up front and cleared by onShowCloudStateComplete or
            // onLoadCloudStateFailed.
            mSwipeLayout.setRefreshing(true);
            mCloudStatePresenter.loadCloudState(mMyVideoDevices);
            mDevLogoPresenter.loadDevicesLogo(filterSupportCloudDevIds(mMyVideoDevices));
        } else {
            mSwipeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps each device to its id in the same order without dropping any, since the input is
     * already filtered.
     */
    private List<String> filterSupportCloudDevIds(List<Device> deviceList) {
        List<String> list = new ArrayList<>();
        for (Device device : deviceList) {
            list.add(device.getDeviceId());
        }
        return list;
    }


    @Override
    public void onShowCloudState(List<DeviceCloudInfo> infos) {
        // A null or empty result leaves the current adapter contents untouched.
        if (infos != null && !infos.isEmpty()) {
            // The adapter is created lazily on the first non-empty result, so until then the list
            // has no adapter.
            if (cloudListAdapter == null) {
                cloudListAdapter = new CloudListAdapter(this);
                rvCloudList.setAdapter(cloudListAdapter);
                cloudListAdapter.updateData(infos);
            } else {
                cloudListAdapter.updateData(infos);
            }
        }

    }

    @Override
    public void onShowCloudStateComplete() {
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void onLoadCloudStateFailed(String errorMsg) {
        mSwipeLayout.setRefreshing(false);

    }


    @Override
    public void onGetDevsLogoOver() {
        // If logos arrive before any state result, there is no adapter yet and nothing is redrawn
        // here.
        if (cloudListAdapter != null) {
            cloudListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Keeps only devices that DeviceHelper reports as both the user's own and a video device. For
     * example, a shared camera or the user's own non-video device is skipped.
     */
    private List<Device> filterSupportCloudDev() {
        List<Device> allDevices = DeviceCache.getInstance().getAllDevices();

        List<Device> supportCloudDevices = new ArrayList<>();
        for (Device device : allDevices) {
            if (DeviceHelper.isMyDevice(device) && DeviceHelper.isVideoDevice(device)) {
                supportCloudDevices.add(device);
            }
        }
        return supportCloudDevices;
    }

    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int space;

        SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            // RecyclerView returns NO_POSITION (-1) for views without an adapter position, and
            // those get the normal gap.
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                // The first row gets a 15dp top offset and every other row gets space; there are
                // no side or bottom offsets.
                outRect.set(0, DisplayUtil.dp2px(parent.getContext(), 15), 0, 0);
            } else {
                outRect.set(0, space, 0, 0);
            }
        }
    }

}
