/*
 * Lets the user choose which devices, and which permissions on each, to share with one friend, and
 * then submits the share. Callers start it for a result through four starters, each pairing a
 * friend given as a FriendInfo or as a bare account with either a list of device ids or a single
 * id. parseIntent turns the extras into mShareDevIds and a share mode. init builds mDeviceList
 * from DeviceCache and requests permissions, and the permission callback builds the adapter that
 * onClickShare reads. When only an account is given, the friend's profile is resolved from the
 * shared-friend list, or else by a user-info lookup.
 */
package com.lenovo.danale.camera.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.module.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.user.UserInfo;
import com.velravik.sdk.sharepermission.DevSharePermission;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.device.presenter.DevLogoPresenterImpl;
import com.lenovo.danale.camera.device.view.IDevLogoView;
import com.lenovo.danale.camera.share.adapter.ShareDevDetailAdapter;
import com.lenovo.danale.camera.share.model.FriendInfo;
import com.lenovo.danale.camera.share.presenter.AddSharerPresenterImpl;
import com.lenovo.danale.camera.share.presenter.ShareDevicePermissionPresenterImpl;
import com.lenovo.danale.camera.share.presenter.SharedFriendPresenterImpl;
import com.lenovo.danale.camera.share.view.AddSharerViewInterface;
import com.lenovo.danale.camera.share.view.ISharedUserInfoView;
import com.lenovo.danale.camera.share.view.ShareDevicePermissionViewInterface;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.lenovo.danale.camera.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShareDeviceDetailActivity extends BaseActivity implements IDevLogoView,
        ShareDevicePermissionViewInterface, AddSharerViewInterface, ISharedUserInfoView {

    /**
     * The FRIEND_CONTENT_TYPE values say which friend extra is present, and the SHARE_TYPE values
     * tell the adapter how to present the devices.
     */
    public static final int FRIEND_CONTENT_TYPE_INFO = 0;
    public static final int FRIEND_CONTENT_TYPE_ACCOUNT = 1;
    public static final String EXTRA_SHARE_DEVICE_IDS = "EXTRA_SHARE_DEVICE_IDS";
    public static final String EXTRA_SHARE_DEVICE_ID = "EXTRA_SHARE_DEVICE_ID";
    public static final String EXTRA_FRIEND_INFO = "EXTRA_FRIEND_INFO";
    public static final String EXTRA_FRIEND_ACCOUNT = "EXTRA_FRIEND_ACCOUNT";
    public static final String EXTRA_FRIEND_CONTENT_TYPE = "EXTRA_FRIEND_CONTENT_TYPE";
    public static final int SHARE_TYPE_DEVICE_LIST = 10;
    public static final int SHARE_TYPE_DEVICE_SINGLE = 11;


    @BindView(R.id.civ_user_photo)
    CircleImageView userPhotoView;
    @BindView(R.id.tv_account)
    TextView accountTv;
    @BindView(R.id.tv_user_name)
    TextView userNameTv;
    @BindView(R.id.elv_dev_info)
    ExpandableListView devInfoElv;
    @BindView(R.id.btn_share)
    RelativeLayout shareBtn;

    private FriendInfo mFriendInfo;
    private String mFriendAccount;
    private int mFriendContentType;
    private String mSingleDevId;
    private List<String> mShareDevIds;

    private ShareDevDetailAdapter mShareDevDetailAdapter;
    private List<List<DevSharePermission>> mDevsPermissionList = new ArrayList<>();
    private List<Device> mDeviceList;
    private DevLogoPresenterImpl mDevLogoPresenter;
    private ShareDevicePermissionPresenterImpl mPermissionPresetner;
    private AddSharerPresenterImpl mAddSharePresenter;
    private SharedFriendPresenterImpl mSharedFriendPresenter;
    private int mShareType = SHARE_TYPE_DEVICE_SINGLE;


    /**
     * Every starter uses request code 1 and sets one friend extra, one device extra and the
     * content type that tells parseIntent which friend extra to read.
     */
    public static void startActivityWithFriendInfo(Activity fromContext, FriendInfo friendInfo, ArrayList<String> sharedDevIds ){
        Intent it = new Intent(fromContext, ShareDeviceDetailActivity.class);
        it.putExtra(EXTRA_FRIEND_INFO, friendInfo);
        it.putStringArrayListExtra(EXTRA_SHARE_DEVICE_IDS,sharedDevIds);
        it.putExtra(EXTRA_FRIEND_CONTENT_TYPE,FRIEND_CONTENT_TYPE_INFO);
        fromContext.startActivityForResult(it,1);
    }

    public static void startActivityWithFriendInfo(Activity fromContext,FriendInfo friendInfo, String deviceId ){
        Intent it = new Intent(fromContext,ShareDeviceDetailActivity.class);
        it.putExtra(EXTRA_FRIEND_INFO,friendInfo);
        it.putExtra(EXTRA_SHARE_DEVICE_ID,deviceId);
        it.putExtra(EXTRA_FRIEND_CONTENT_TYPE,FRIEND_CONTENT_TYPE_INFO);
        fromContext.startActivityForResult(it,1);
    }
    public static void startActivityWithAccount(Activity fromContext,String account, ArrayList<String> sharedDevIds){
        Intent it = new Intent(fromContext,ShareDeviceDetailActivity.class);
        it.putExtra(EXTRA_FRIEND_ACCOUNT,account);
        it.putStringArrayListExtra(EXTRA_SHARE_DEVICE_IDS,sharedDevIds);
        it.putExtra(EXTRA_FRIEND_CONTENT_TYPE,FRIEND_CONTENT_TYPE_ACCOUNT);
        fromContext.startActivityForResult(it,1);
    }
    public static void startActivityWithAccount(Activity fromContext,String account, String deviceId){
        Intent it = new Intent(fromContext,ShareDeviceDetailActivity.class);
        it.putExtra(EXTRA_FRIEND_ACCOUNT,account);
        it.putExtra(EXTRA_SHARE_DEVICE_ID,deviceId);
        it.putExtra(EXTRA_FRIEND_CONTENT_TYPE,FRIEND_CONTENT_TYPE_ACCOUNT);
        fromContext.startActivityForResult(it,1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        parseIntent();
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_device_detail;
    }

    private void parseIntent() {
        Intent intent = getIntent();

        // A missing content type defaults to ACCOUNT, so an intent without it is treated as an
        // account lookup.
        mFriendContentType = intent.getIntExtra(EXTRA_FRIEND_CONTENT_TYPE, FRIEND_CONTENT_TYPE_ACCOUNT);
        if (mFriendContentType == FRIEND_CONTENT_TYPE_INFO) {
            mFriendInfo = (FriendInfo) intent.getSerializableExtra(EXTRA_FRIEND_INFO);
        } else {
            mFriendAccount = intent.getStringExtra(EXTRA_FRIEND_ACCOUNT);
        }
        mShareDevIds = intent.getStringArrayListExtra(EXTRA_SHARE_DEVICE_IDS);
        mSingleDevId = intent.getStringExtra(EXTRA_SHARE_DEVICE_ID);

        // The single-id extra wins over any list. Example: EXTRA_SHARE_DEVICE_ID "a" gives mode
        // SINGLE and ids [a]. Without that extra the mode is LIST and the ids are the passed list,
        // which may be null.
        if (mSingleDevId == null) {
            mShareType = SHARE_TYPE_DEVICE_LIST;
        } else {
            mShareType = SHARE_TYPE_DEVICE_SINGLE;
            mShareDevIds = new ArrayList<>();
            mShareDevIds.add(mSingleDevId);
        }
    }

    private void init() {
        mToolbar.setMiddleText(getString(R.string.video_share));

        mDevLogoPresenter = new DevLogoPresenterImpl(this);
        // The permission presenter receives this activity in both constructor arguments, while the
        // shared-friend presenter gets its view through bindView.
        mPermissionPresetner = new ShareDevicePermissionPresenterImpl(this, this);
        mAddSharePresenter = new AddSharerPresenterImpl(this);

        mSharedFriendPresenter = new SharedFriendPresenterImpl(this);
        mSharedFriendPresenter.bindView(this);

        // The device list must be filled before permissions are requested, because the success
        // callback pairs the permissions with mDeviceList in the adapter.
        fillDeviceList();
        mPermissionPresetner.getDevicesPermissions(mDeviceList);

        // With a FriendInfo the header is filled at once. With only an account, the loading
        // indicator stays up until the friend-list or user-info lookup answers.
        if (mFriendContentType == FRIEND_CONTENT_TYPE_INFO) {
            initFriendInfo();
        } else {
            showLoading();
            mSharedFriendPresenter.loadSharedFriendList();
        }
    }

    /**
     * Glide shows default_header while the icon loads and also when the load fails.
     */
    private void initFriendInfo() {
        Glide
                .with(this)
                .load(mFriendInfo.getHeadIconUrl())
                .apply(new RequestOptions().placeholder(R.drawable.default_header).error(R.drawable.default_header))
                .into(userPhotoView);
        userNameTv.setText(mFriendInfo.getAlias());
        accountTv.setText(mFriendInfo.getAccount());
    }

    /**
     * Ids are looked up in DeviceCache in order, so the list stays index-aligned with
     * mShareDevIds. Whatever getDevice returns for an id is added as is. A null id list gives an
     * empty device list.
     */
    private void fillDeviceList() {
        mDeviceList = new ArrayList<>();
        if (mShareDevIds != null) {
            for (String devId : mShareDevIds) {
                Device dev = DeviceCache.getInstance().getDevice(devId);
                mDeviceList.add(dev);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Logos are requested on every resume, not only the first.
        mDevLogoPresenter.loadDevicesLogo(mShareDevIds);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGetDevsLogoOver() {
        // Logos can arrive before the permissions, while no adapter exists yet, and then the
        // refresh is skipped.
        if (mShareDevDetailAdapter != null) {
            mShareDevDetailAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btn_share)
    public void onClickShare() {
        // Taps before the permission callback has built the adapter do nothing. Otherwise an empty
        // selection shows a prompt, and a non-empty one goes to the share presenter with the
        // friend's account.
        if (mShareDevDetailAdapter != null) {
            Map<String, List<DevSharePermission>> sharedInfos = mShareDevDetailAdapter.getSharedInfos();

            if (sharedInfos.keySet() == null || sharedInfos.keySet().size() <= 0) {
                ToastUtil.showToast(this, R.string.select_share_device);
            } else {
                mAddSharePresenter.shareDevices(sharedInfos, mFriendInfo.getAccount());
            }
        }
    }

    @Override
    public void onGetDevicesPermissionSuccess(List<List<DevSharePermission>> permissions) {
        // The list is cleared and refilled in place, so the activity and the adapter share one
        // list object.
        mDevsPermissionList.clear();
        mDevsPermissionList.addAll(permissions);

        // A new adapter is built on each success, so any selection held by an earlier adapter is
        // dropped.
        mShareDevDetailAdapter = new ShareDevDetailAdapter(this, devInfoElv, mShareType);
        mShareDevDetailAdapter.setDatas(mDeviceList, mDevsPermissionList);

        devInfoElv.setAdapter(mShareDevDetailAdapter);
        mShareDevDetailAdapter.notifyDataSetChanged();

        //禁止合并ExpandableListView分组点击事件
        devInfoElv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        // In single-device mode the first group is expanded here, since tapping a group header is
        // consumed and cannot expand it.
        if (mShareType == SHARE_TYPE_DEVICE_SINGLE) {
            int count = devInfoElv.getCount();
            if (count > 0) {
                devInfoElv.expandGroup(0);
            }
        }
    }

    @Override
    public void onGetDevicesPermissionFailed() {

    }

    @Override
    public void onShowUserNotExisted(String userAccount) {

    }

    @Override
    public void onShowUserIsYourself(String userAccount) {

    }

    @Override
    public void onShowUserHasSharedThisDevice() {

    }

    @Override
    public void onUserIsYourSharer(String userAccount, FriendInfo friendInfo) {

    }

    @Override
    public void onUserIsNewSharer(String userAccount, FriendInfo friendInfo) {

    }

    @Override
    public void onShareDevSuccess(String message) {
        ToastUtil.showToast(this, message);
        // The message is shown before closing, and the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onShareDevFailed(String message) {
        ToastUtil.showToast(this, message);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onShareWithPwdSuccess(String useracc) {

    }

    @Override
    public void onShareWithPwdFailure(String useracc) {

    }

    @Override
    public void onLoadSharedFriendList(List<FriendInfo> friends) {
        // The first friend whose account equals mFriendAccount becomes mFriendInfo and fills the
        // header. Example: accounts x and y with mFriendAccount y stops at y. With no match, or a
        // null list, the profile is fetched by account instead.
        boolean hasGetInfo = false;
        if (friends != null) {
            for (FriendInfo friend : friends) {
                if (friend.getAccount().equals(mFriendAccount)) {
                    mFriendInfo = friend;
                    hideLoading();
                    initFriendInfo();

                    hasGetInfo = true;
                    break;
                }
            }
        }

        if (!hasGetInfo) {
            mSharedFriendPresenter.loadUserInfo(mFriendAccount);
        }
    }

    @Override
    public void onLoadSharedFriendListFailed(String errMsg) {
        // A failed list load falls back to the same per-account lookup used when no friend
        // matches.
        mSharedFriendPresenter.loadUserInfo(mFriendAccount);
    }

    @Override
    public void onLoadUserInfoSuccess(UserInfo userInfo) {
        hideLoading();

        // A FriendInfo is built from the fetched profile but keeps the requested account, so
        // onClickShare shares with the account the caller passed.
        mFriendInfo = new FriendInfo();
        mFriendInfo.setAlias(userInfo.getAlias());
        mFriendInfo.setHeadIconUrl(userInfo.getPhotoUrl());
        mFriendInfo.setAccount(mFriendAccount);

        initFriendInfo();
    }

    @Override
    public void onLoadUserInfoFailed(String message) {
        // If the account cannot be resolved, the screen closes after the toast.
        hideLoading();
        ToastUtil.showToast(this, R.string.user_not_exist);
        finish();
    }
}
