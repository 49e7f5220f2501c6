/*
 * Shows the accounts one device is shared with, and lets the user remove them or open the screen
 * for sharing the device with more people. The list either arrives in the launching intent, when
 * the caller says it was already queried, or is fetched asynchronously for this one device id and
 * delivered on the main thread. Both paths end in initRecyclerView, which builds the adapter. A
 * delete tap in the adapter goes to ShareUserPresenter, which reports back through onDeleteFriend
 * or onError; on success the activity prunes its own list and switches between the list and the
 * empty hint.
 */
package com.lenovo.danale.camera.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.deviceinfo.SharedUserInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceSharedUserResult;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.share.adapter.SharedUsersDetailAdapter;
import com.lenovo.danale.camera.share.presenter.ShareUserPresenter;
import com.lenovo.danale.camera.share.view.IShareUserView;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.lenovo.danale.camera.widgets.SimpleToolbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Lists the users a device is shared with. The list is either passed in by the caller or fetched
 * from the Velravik service for this device.
 */
public class SharedUserActivity extends BaseActivity implements IShareUserView {
    @BindView(R.id.recyclerview_share_friend)
    ListView recyclerview;

    @BindView(R.id.rl_share_hint)
    RelativeLayout rlShareHint;

    /**
     * Intent extra keys shared by startActivity and initData; the device id travels under the
     * literal key "deviceId" instead.
     */
    public static String SHARE_USER_INFO = "SharedUserInfo";
    public static String QUERYED_USER_INFO = "QueryUserInfo";

    /**
     * Backing list for the adapter; onDeleteFriend changes it in place and then hands it back to
     * the adapter.
     */
    private List<SharedUserInfo> sharedUserInfoList;
    private SharedUsersDetailAdapter sharedUsersDetailAdapter;


    private ShareUserPresenter shareUserPresenter;

    private String deviceId;
    /**
     * True when the caller supplied the list in the intent, so initData makes no fetch.
     */
    private boolean mQueryedUserInfo = false;

    /**
     * The cast throws ClassCastException if the list's runtime class is not Serializable, while a
     * null list passes and reads back as null; when queryedUserInfo is false the list is stored
     * but never read.
     */
    public static void startActivity(Context context, String deviceId,boolean queryedUserInfo,List<SharedUserInfo> userInfoList) {
        Intent intent = new Intent(context, SharedUserActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra(SharedUserActivity.SHARE_USER_INFO, (Serializable)userInfoList);
        intent.putExtra(SharedUserActivity.QUERYED_USER_INFO,queryedUserInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shared_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before initData because initRecyclerView, which the queried branch runs
        // synchronously, needs the bound list view.
        ButterKnife.bind(this);
        initData();
        initToolbar();
    }

    private void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        mQueryedUserInfo = getIntent().getBooleanExtra(QUERYED_USER_INFO,false);
        if (mQueryedUserInfo){
            // Unchecked cast of the extra that startActivity stored under the same key.
            sharedUserInfoList = (List<SharedUserInfo>)getIntent().getSerializableExtra(SHARE_USER_INFO);
            initRecyclerView();
        }else {
            List<String> deviceIdList = new ArrayList<String>();
            deviceIdList.add(deviceId);
            Velravik.get().getDeviceInfoService().getDeviceSharedUser(1, deviceIdList)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<GetDeviceSharedUserResult>() {
                        @Override
                        public void call(GetDeviceSharedUserResult getDeviceSharedUserResult) {
                            // Picks this device's entry out of the per-device result, since the
                            // request carried only this one id.
                            sharedUserInfoList = getDeviceSharedUserResult.getDeviceSharedUserInfoMap().get(deviceId);
                            initRecyclerView();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // With no list to show, a failed fetch toasts and closes the screen.
                            ToastUtil.showToast(SharedUserActivity.this, R.string.get_share_failed);
                            SharedUserActivity.this.finish();
                        }
                    });
        }

        // The delete listener set in initRecyclerView reads this field only when a row is tapped,
        // so it is set before any tap, even in the branch that builds the list first.
        shareUserPresenter = new ShareUserPresenter(this);
    }

    private void initRecyclerView() {
        // A new adapter is built each time, bound to this device id so rows act on the right
        // device.
        sharedUsersDetailAdapter = new SharedUsersDetailAdapter(this);
        sharedUsersDetailAdapter.setShareDeviceId(deviceId);
        sharedUsersDetailAdapter.setData(sharedUserInfoList);
        sharedUsersDetailAdapter.setOnDeleteListener(new SharedUsersDetailAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // The position indexes sharedUserInfoList, the same list the adapter shows; the
                // entry is only removed later, once the presenter confirms success.
                shareUserPresenter.deleteShareUser(sharedUserInfoList.get(position).getUserAcc(), deviceId);
            }
        });
        // Removes the ListView's default separators between rows.
        recyclerview.setDivider(null);
        recyclerview.setAdapter(sharedUsersDetailAdapter);
    }

    private void initToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setMiddleText(getString(R.string.device_share), Color.parseColor("#000000"));
        mToolbar.setDividerVisible(true);
        mToolbar.setOnToolbarActionsClickListener(new SimpleToolbar.OnToolbarActionsClickListener() {
            @Override
            public void onToolbarActionsClick(int which, View view) {
                // 0 is the toolbar's back action
                if (which == 0) {
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.btn_add_user})
    void onClickAddUser() {
        List<String> deviceIdList = new ArrayList<>();
        deviceIdList.add(deviceId);
        // The share screen takes a list of ids, so this single device is wrapped in a one-element
        // list.
        ShareToUserActivity.startActivity(SharedUserActivity.this,deviceIdList);
    }

    /**
     * 删除分享好友回调
     *
     * @param success
     * @param uid
     */
    @Override
    public void onDeleteFriend(boolean success, String uid) {
        if (success) {
            if (sharedUserInfoList != null) {
                // Every entry whose account equals uid is removed, duplicates included; the
                // iterator allows removal while walking the list.
                Iterator<SharedUserInfo> iterator = sharedUserInfoList.iterator();
                while (iterator.hasNext()) {
                    SharedUserInfo friendInfo = iterator.next();
                    if (friendInfo.getUserAcc().equals(uid)) {
                        iterator.remove();
                    }
                }
            }
            // An emptied list swaps in the hint, e.g. deleting the only shared user leaves size 0,
            // so the list is hidden and rlShareHint shown.
            if (sharedUserInfoList.size() == 0) {
                recyclerview.setVisibility(View.GONE);
                rlShareHint.setVisibility(View.VISIBLE);
            } else {
                recyclerview.setVisibility(View.VISIBLE);
                rlShareHint.setVisibility(View.GONE);
            }
            // The same list is set again and the adapter notified, so the rows redraw without the
            // removed user.
            sharedUsersDetailAdapter.setData(sharedUserInfoList);
            sharedUsersDetailAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onError() {
        // Only a toast: nothing was removed locally, so the list stays as it was.
        ToastUtil.showToast(this,R.string.delete_fail);
    }
}
