/*
 * Picks who receives the device ids passed in the intent: a typed account, a friend from the
 * loaded shared-friend list, or an account scanned through ShareQrScanActivity. Every choice leads
 * to ShareDeviceDetailActivity with either one id or a copy of the whole list. When a single
 * device is shared, friends who already hold it are hidden from the list. The unfiltered list is
 * kept for the typed-account duplicate check. A result for request code 1 with RESULT_OK is passed
 * back to this screen's caller, and the screen closes.
 */
package com.lenovo.danale.camera.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.entity.user.UserInfo;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.share.adapter.SharedUserAdapter;
import com.lenovo.danale.camera.share.model.FriendInfo;
import com.lenovo.danale.camera.share.presenter.SharedFriendPresenterImpl;
import com.lenovo.danale.camera.share.view.ISharedUserInfoView;
import com.lenovo.danale.camera.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShareToUserActivity extends BaseActivity implements ISharedUserInfoView ,
                                                                 SharedUserAdapter.OnItemClickListener{
    public static final String EXTRA_DEV_IDS = "Extra_Device_Ids";

    @BindView(R.id.edit_acc) EditText mEditAcc;
    @BindView(R.id.rlv_shared_user) RecyclerView mRlvSharedUser;

    private SharedFriendPresenterImpl mSharedFriendPresenter;
    private List<FriendInfo> mFriendInfos = new ArrayList<>();
    private SharedUserAdapter mSharedUserAdapter;

    private List<String> mShareDevIds;

    /**
     * The list is cast to Serializable, so callers must pass a serializable list such as
     * ArrayList.
     */
    public static void startActivity(Activity fromContext, List<String> devIds) {
        Intent it = new Intent(fromContext, ShareToUserActivity.class);
        it.putExtra(EXTRA_DEV_IDS, (Serializable) devIds);
        fromContext.startActivityForResult(it, 1);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_share_to_user;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
        initDatas();
    }

    private void initDatas() {
        mSharedFriendPresenter = new SharedFriendPresenterImpl(this);
        mSharedFriendPresenter.bindView(this);
        mSharedFriendPresenter.loadSharedFriendList();
        mShareDevIds = (List<String>) getIntent().getSerializableExtra(EXTRA_DEV_IDS);
    }

    private void initViews() {
        mToolbar.setMiddleText(getString(R.string.add_user));

        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRlvSharedUser.setLayoutManager(lm);
        mSharedUserAdapter = new SharedUserAdapter(this);
        mSharedUserAdapter.setOnItemClickListener(this);
        mRlvSharedUser.setAdapter(mSharedUserAdapter);
    }

    /**
     * Appends rather than replaces, before filtering. Filtering removes entries from the passed
     * list itself, but mFriendInfos has already kept every friend.
     */
    @Override public void onLoadSharedFriendList(List<FriendInfo> friends) {
        mFriendInfos.addAll(friends);
        if (mSharedUserAdapter != null) {
            mSharedUserAdapter.updateSource(filterFriendInfoList(friends));
        }
    }

    /**
     * Only a single-device share filters. For example, with ids ["A"], friend X holding A and B
     * and friend Y holding only B, just Y is returned. With zero or several ids the result is an
     * unfiltered copy, and null input gives an empty list.
     */
    private List<FriendInfo> filterFriendInfoList(List<FriendInfo> friends) {
        List<FriendInfo> list = new ArrayList<>();
        if (friends != null) {
            if (mShareDevIds != null && mShareDevIds.size() == 1) {
                String devId = mShareDevIds.get(0);
                Iterator<FriendInfo> iterator = friends.iterator();
                while (iterator.hasNext()) {
                    FriendInfo next = iterator.next();
                    if (next.getDeviceIds() != null && next.getDeviceIds().contains(devId)) {
                        iterator.remove();
                    }
                }
                list.addAll(friends);
            } else {
                list.addAll(friends);
            }
        }
        return list;
    }

    @Override public void onLoadSharedFriendListFailed(String errMsg) {
        hideLoading();
    }

    @Override public void onLoadUserInfoSuccess(UserInfo userInfo) {
    }

    @Override public void onLoadUserInfoFailed(String message) {
    }

    /**
     * Both the icon and the finish button trigger this. An empty account only shows a prompt. For
     * one device, a loaded friend with the same account who already holds it gets a toast and no
     * navigation. Several devices skip that check.
     */
    @OnClick({R.id.img_standard, R.id.btn_finish})
    public void onClickShare() {
        String sharedAcc = mEditAcc.getEditableText().toString();
        if (TextUtils.isEmpty(sharedAcc)) {
            ToastUtil.showToast(this, R.string.input_user_name);
        } else {
            if (mShareDevIds != null) {
                if (mShareDevIds.size() == 1) {
                    String devId = mShareDevIds.get(0);
                    boolean hasShared = false;
                    if (mFriendInfos != null && mFriendInfos.size() > 0) {
                        for (FriendInfo info : mFriendInfos) {
                            FriendInfo oldInfo = info;
                            if (oldInfo.getDeviceIds().contains(devId) && oldInfo.getAccount().equals(mEditAcc.getEditableText().toString())) {
                                ToastUtil.showToast(this, R.string.device_has_shared_to_user);
                                hasShared = true;
                                break;
                            }
                        }
                    }
                    if (!hasShared) {
                        ShareDeviceDetailActivity.startActivityWithAccount(this, mEditAcc.getEditableText().toString(), mShareDevIds.get(0));
                    }
                } else { //多个设备
                    ShareDeviceDetailActivity.startActivityWithAccount(this, mEditAcc.getEditableText().toString(), new ArrayList(mShareDevIds));
                }
            }
        }

    }

    @OnClick(R.id.search_qr_code)
    public void onClickQrScan() {
        // Passes only the first device id to the scanner.
        ShareQrScanActivity.startActivity(this, mShareDevIds.get(0), ShareQrScanActivity.ScanType.SHARE_DEVICE);
    }

    /**
     * Passes either the single id or a copy of all ids, matching the typed-account flow.
     */
    @Override public void onClickInvite(FriendInfo info) {
        if (mShareDevIds != null) {
            if (mShareDevIds.size() == 1) {
                ShareDeviceDetailActivity.startActivityWithFriendInfo(this, info, mShareDevIds.get(0));
            } else {
                ShareDeviceDetailActivity.startActivityWithFriendInfo(this,info,new ArrayList(mShareDevIds));
            }
        }

    }


    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one the details flow reports back to. On success, this screen
        // forwards RESULT_OK to its own caller and closes.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
