/*
 * Shows and edits the permissions that one device grants to one shared account, both identified by
 * IDs in the launching intent. init reads those IDs in onCreate. Each onResume fetches the current
 * permissions on an IO thread, then copies them and fills the list on the main thread. The save
 * button sends the adapter's edited values through the SDK's device info service. It shows a
 * matching toast and closes the screen whether the save succeeds or fails.
 */
package com.lenovo.danale.camera.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetSharedPermissionResult;
import com.velravik.sdk.sharepermission.DevSharePermission;
import com.velravik.sdk.sharepermission.DevicePermissionManager;
import com.velravik.sdk.sharepermission.SharePermission;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.share.adapter.SharedPermissionModifyAdapter;
import com.lenovo.danale.camera.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SharedPermissionModifyActivity extends BaseActivity {


    public static final String EXTRA_SHARED_ACC_ID = "EXTRA_SHARED_ACC_ID";
    public static final String EXTRA_SHARED_DEV_ID = "EXTRA_SHARED_DEV_ID";

    /**
     * Puts both IDs into the extras that init reads back.
     */
    public static void startActivity(Context fromContext, String sharedAccId, String devId){
        Intent it = new Intent(fromContext, SharedPermissionModifyActivity.class);
        it.putExtra(EXTRA_SHARED_ACC_ID, sharedAccId);
        it.putExtra(EXTRA_SHARED_DEV_ID, devId);
        fromContext.startActivity(it);
    }

    @BindView(R.id.rv_permissions)
    RecyclerView mRvPermission;

    private String mDevId;
    private String mSharedAccId;

    private SharedPermissionModifyAdapter mSharedPermissionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shared_permission_modify;
    }

    private void init(){
        mDevId = getIntent().getStringExtra(EXTRA_SHARED_DEV_ID);
        mSharedAccId = getIntent().getStringExtra(EXTRA_SHARED_ACC_ID);
        mToolbar.setMiddleText(getString(R.string.share_permission_settings));
    }

    /**
     * Reuses one adapter across resumes but installs a new layout manager each time. If the cached
     * device is found and lacks PTZ support, LIVE_CONTROL entries are removed from the given list
     * in place through its iterator, so the list must be mutable. A device missing from the cache
     * keeps every entry.
     */
    private void initListView(List<DevSharePermission> permissions){
        if(mSharedPermissionAdapter == null){
            mSharedPermissionAdapter = new SharedPermissionModifyAdapter(this);
        }
        Device dev = DeviceCache.getInstance().getDevice(mDevId);
        if((dev!=null)&&(!DeviceFeatureHelper.isSupportPtz(dev))){
            Iterator<DevSharePermission> iterator = permissions.iterator();
            while (iterator.hasNext()){ //设备不支持PTZ时，删除PTZ权限
                DevSharePermission devSharePermission = iterator.next();
                // Each entry is matched by mapping its raw value back to a SharePermission.
                SharePermission permission = SharePermission.getSharePermission(devSharePermission.getPermissionValue());
                if(permission == SharePermission.LIVE_CONTROL){
                    iterator.remove();
                }
            }
        }
        LinearLayoutManager lm = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,false);
        mRvPermission.setLayoutManager(lm);
        mRvPermission.setAdapter(mSharedPermissionAdapter);
        mSharedPermissionAdapter.updateDatas(permissions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the permissions and hands a new
        // list to the adapter.
        DevicePermissionManager.getInstance().getSharedToOtherPermission(mSharedAccId, mDevId).subscribeOn
                (Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<DevSharePermission>>() {
            @Override
            public void call(List<DevSharePermission> permissions) {
                // The adapter receives the objects made by getNewObj, not the ones the manager
                // returned. A null result becomes an empty list, so initListView always gets a
                // non-null, mutable ArrayList.
                List<DevSharePermission> list = new ArrayList<>();
                if(permissions != null){
                    for(DevSharePermission permission : permissions){
                        DevSharePermission newPermission = permission.getNewObj();
                        list.add(newPermission);
                    }
                }
                initListView(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed fetch is only logged, so the list keeps whatever it showed before.
                Log.e("SharedPerm", "throwable");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btn_save_permission)
    void onClickSavePermission(){
        // No adapter exists before the first successful fetch, so a save tap at that point does
        // nothing.
        if (mSharedPermissionAdapter != null){
            Velravik.get().getDeviceInfoService().setSharedPermission(1, mSharedAccId, mDevId, mSharedPermissionAdapter.getSharedInfos()).observeOn
                    (AndroidSchedulers.mainThread()).subscribe(new Action1<SetSharedPermissionResult>() {
                @Override
                public void call(SetSharedPermissionResult setSharedPermissionResult) {
                    ToastUtil.showToast(SharedPermissionModifyActivity.this, R.string.save_permission_success);
                    // The screen closes after either outcome, so a failed save cannot be retried
                    // here without reopening it.
                    SharedPermissionModifyActivity.this.finish();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ToastUtil.showToast(SharedPermissionModifyActivity.this, R.string.save_permission_failed);
                    SharedPermissionModifyActivity.this.finish();
                }
            });
        }
    }
}
