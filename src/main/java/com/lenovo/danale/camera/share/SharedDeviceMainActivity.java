/*
 * Lists every device the user owns with the names of the accounts each is shared to, and leads
 * either to sharing a device or to viewing its sharers. onCreate binds the views and sets up the
 * list and toolbar. It then asks DeviceShareDetailPresenter for the sharers of the cached owned
 * devices and DevLogoPresenterImpl for their logos. The presenter replies through the success or
 * failure callback, which fills shareUserMap and the adapter. The toolbar switches between browse
 * mode 0 and multi-select mode 1, where the share button opens ShareToUserActivity with the chosen
 * devices.
 */
package com.lenovo.danale.camera.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.SharedUserInfo;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.device.presenter.DevLogoPresenterImpl;
import com.lenovo.danale.camera.device.view.IDevLogoView;
import com.lenovo.danale.camera.share.adapter.SharedDeviceMainAdapter;
import com.lenovo.danale.camera.share.presenter.DeviceShareDetailPresenter;
import com.lenovo.danale.camera.share.view.IDeviceShareDetailView;
import com.lenovo.danale.camera.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharedDeviceMainActivity extends BaseActivity implements IDeviceShareDetailView,IDevLogoView {

    /**
     * 0 is the normal list and 1 is multi-select mode, and the adapter learns of each change
     * through setStatus.
     */
    private int mCurrentMode = 0;
    @BindView(R.id.rlv_shared_device)
    RecyclerView rlvSharedDevice;
    @BindView(R.id.rl_share_btn)
    RelativeLayout rlShareBtn;
    private SharedDeviceMainAdapter mAdapter;
    /**
     * Holds the sharers for each device ID and is replaced as a whole on each successful fetch.
     * Item taps call size on the tapped device's entry, so a tap needs the fetch to have returned
     * that ID.
     */
    private Map<String, List<SharedUserInfo>> shareUserMap = new HashMap<>();
    private DeviceShareDetailPresenter mDevShareDetailPresenter;
    private DevLogoPresenterImpl mLoadDevLogoPresenter;
    //记录我所拥有的所有设备列表
    private List<Device> mMyAllDevList;
    private int selectSharePosition;

    @OnClick(R.id.rl_share_btn)
    void onClickShareBtn() {

    }

    public static void startActivity(Context context) {
        Intent it = new Intent();
        it.setClass(context, SharedDeviceMainActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
        initDatas();
    }

    private void initViews() {
        mToolbar.setMiddleText(getString(R.string.device_share));
        mToolbar.setRightText(getString(R.string.modify));
        mToolbar.setOnToolbarActionsClickListener(this);
        rlShareBtn.setVisibility(View.GONE);
        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rlvSharedDevice.setLayoutManager(lm);
        mAdapter = new SharedDeviceMainAdapter(SharedDeviceMainActivity.this);
        mAdapter.setStatus(mCurrentMode);
        rlvSharedDevice.setAdapter(mAdapter);
        mAdapter.setOnItemSelectListener(new SharedDeviceMainAdapter.OnItemSelectListener() {
            @Override
            public void onSelect(int position) {
                // The position indexes mMyAllDevList, so the adapter's order must match the list
                // given to updateData. A device with no sharers goes straight to
                // ShareToUserActivity; otherwise SharedUserActivity opens with that device's
                // sharer list.
                selectSharePosition = position;
                String selectId = mMyAllDevList.get(selectSharePosition).getDeviceId();
                if (shareUserMap.get(selectId).size() == 0) {
                    List<String> devIds = new ArrayList<>();
                    devIds.add(selectId);
                    ShareToUserActivity.startActivity(SharedDeviceMainActivity.this, devIds);
                } else {
                    SharedUserActivity.startActivity(SharedDeviceMainActivity.this, mMyAllDevList.get(selectSharePosition).getDeviceId(), true, shareUserMap.get(mMyAllDevList.get(selectSharePosition).getDeviceId()));
                }
            }
        });

    }

    private void initDatas() {
        mDevShareDetailPresenter = new DeviceShareDetailPresenter(this);
        mDevShareDetailPresenter.bindView(this);
        // Read once here, and the same list object is later used by updateData, item taps and logo
        // loading.
        mMyAllDevList = DeviceCache.getInstance().getAllMyDevices();
        // Either presenter callback hides the spinner shown here.
        showLoading();
        mDevShareDetailPresenter.getSharedUserInfos(mMyAllDevList);
        //加载设备logo
        mLoadDevLogoPresenter = new DevLogoPresenterImpl(this);
        loadDevLogo(mMyAllDevList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_device_main;
    }

    /**
     * 加载设备logo
     *
     * @param deviceList
     */
    private void loadDevLogo(List<Device> deviceList) {
        // Collects the IDs of the given devices in order and passes them to the logo presenter; a
        // null list sends no request.
        if (deviceList != null) {
            List<String> list = new ArrayList<>();
            for (Device device : deviceList) {
                list.add(device.getDeviceId());
            }
            mLoadDevLogoPresenter.loadDevicesLogo(list);
        }
    }

    @Override
    public void onGetDeviceSharedUserInfosSuccess(Map<String, List<SharedUserInfo>> map) {
        hideLoading();
        // Clearing before putAll drops devices missing from the new result instead of keeping
        // stale sharers.
        shareUserMap.clear();
        shareUserMap.putAll(map);
        mAdapter.updateData(mMyAllDevList, getUserInfoStr(map));
    }

    /**
     * Turns each device's sharers into one display string, using the nickname when it is non-empty
     * and the account otherwise, each followed by "; ". Example: the nickname Dad plus account x1
     * with no nickname gives "Dad; x1; ". An empty or null list gives an empty string, and a null
     * map gives an empty result.
     */
    private HashMap<String, String> getUserInfoStr(Map<String, List<SharedUserInfo>> map) {
        HashMap<String, String> resultMap = new HashMap<>();
        if (map != null) {
            for (String devId : map.keySet()) {
                StringBuilder str = new StringBuilder();
                List<SharedUserInfo> userInfoList = map.get(devId);
                if (userInfoList != null && userInfoList.size() > 0) {
                    for (SharedUserInfo info : userInfoList) {
                        str.append(TextUtils.isEmpty(info.getUserLikeName()) ? info.getUserAcc() : info.getUserLikeName());
                        str.append("; ");
                    }
                }
                resultMap.put(devId, str.toString());
            }
        }
        return resultMap;
    }

    @Override
    public void onGetDeviceShareUserInfosFailed(String errorMsg) {
        hideLoading();
        ToastUtil.showToast(SharedDeviceMainActivity.this, errorMsg);
    }

    @Override
    public void onToolbarActionsClick(int which, View view) {
        super.onToolbarActionsClick(which, view);
        switch (which) {
            // Toggles between the two modes. Entering multi-select shows the share button and a
            // select-all text on the left; leaving it hides both and restores the back icon.
            case 3:
                if (mCurrentMode == 0) {//进入多选模式
                    mCurrentMode = 1;
                    mToolbar.setRightText(getString(R.string.cancel));
                    rlShareBtn.setVisibility(View.VISIBLE);
                    mToolbar.setIvLeftVisibility(View.GONE);
                    mToolbar.setLeftText(getString(R.string.select_all));
                } else {//退出多选模式
                    mCurrentMode = 0;
                    mToolbar.setRightText(getString(R.string.modify));
                    rlShareBtn.setVisibility(View.GONE);
                    mToolbar.setIvLeftVisibility(View.VISIBLE);
                    mToolbar.setTvLeftVisibility(View.GONE);
                }
                mAdapter.setStatus(mCurrentMode);
                break;
            case 4:
                // Select-all is ignored outside multi-select mode.
                if (mCurrentMode == 1) {
                    mAdapter.allSelect();
                }
                break;
        }
    }

    @Override
    public void onGetDevsLogoOver() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.rl_share_btn, R.id.tv_share_btn})
    public void onClickShareToUser() {
        if (mAdapter != null) {
            List<String> selectedDevIds = mAdapter.getSelectedDevIds();
            if (selectedDevIds != null && selectedDevIds.size() > 0) {
                ShareToUserActivity.startActivity(SharedDeviceMainActivity.this, selectedDevIds);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return with request code 1 closes this screen as well.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
