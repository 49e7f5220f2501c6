/*
 * Drives the live-view screen for a camera, in single-device mode or in a split multi-screen mode.
 * Player control goes through the inherited mVideoPresenter, and device and view events come back
 * through the many view callbacks this class implements. The fragment also handles quality
 * selection, a direction (PTZ) panel that slides in frame by frame through mHandle, preset points
 * (psp) with a cruise pager, talk animation, traffic and watcher overlays, and a
 * free-cloud-service banner. The flags mIsSpite, mPTZMode, isSetPsp and showTraffic are shared
 * across these paths and decide which controls each callback shows. pspPresenter, the preset grid
 * and the preference editor are created in initView, so the methods that use them depend on
 * initView having run first.
 */
package video;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.module.BaseApplication;

import butterknife.BindView;
import butterknife.OnClick;

import bridetia.CloudSdRecordActivity;
import bridetia.entity.DeviceCloudInfo;
import bridetia.presenter.CloudAndSdPresenter;
import bridetia.util.ClassCodeUtil;
import bridetia.view.ICloudAndSdView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.LanguageUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.DensityUtil;
import com.lenovo.danale.camera.preference.GlobalPrefs;
import com.lenovo.danale.camera.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import video.adapter.DeviceItemAdapter;
import video.adapter.PspAdapter;
import video.bean.CloudRecordInfo;
import video.bean.DeviceInnerBean;
import video.constant.MediaDataType;
import video.cruise.adapter.ViewPagerAdapter;
import video.cruise.listener.OnSelectModeListener;
import video.cruise.wigdet.CruiseFragment;
import video.model.data.LiveData;
import video.presenter.PspPresenterImpl;
import video.psp.PspPoint;
import video.psp.SetPspDialog;
import video.utils.AnimationUtil;
import video.utils.ScreenUtil;
import video.view.IDeviceSelectView;
import video.view.ILiveVideoView;
import video.view.IPTZView;
import video.view.IPspView;
import video.view.IScreenStateChangeView;
import video.wedgit.DControlView;
import video.wedgit.RecordingSampler;
import video.wedgit.VisualizerView;

/**
 * Implements the presenter view interfaces so that results from the video, preset, cloud and
 * device-list presenters arrive here as callbacks. It also implements the listeners for the
 * direction pad, the quality radio groups and the cruise fragment.
 */
public class LiveVideoFragmentNew extends VideoBaseFragment implements ILiveVideoView,
        IScreenStateChangeView, IPspView, IPTZView, DControlView.OnDirectionListener,
        RadioGroup.OnCheckedChangeListener, IDeviceSelectView, DeviceItemAdapter.OnItemClickListener, ICloudAndSdView, OnSelectModeListener, CruiseFragment.OnChangeFragmentCallback {

    /**
     * ButterKnife fills these view fields when the fragment's view is bound. Before binding they
     * are null, which is why some methods below check for null first.
     */
    @BindView(R.id.talk_bg_animator)
    ImageView mTalkAnimatorBg;
    @BindView(R.id.talk_bg_animator_top)
    ImageView mTalkAnimatorTop;
    @BindView(R.id.talk_bg_animator_bottom)
    ImageView mTalkAnimatorBottom;

    @BindView(R.id.visualizer_left)
    VisualizerView mVisualizerView;
    @BindView(R.id.talk_layout)
    RelativeLayout mVisualizerLayout;
    @BindView(R.id.device_list)
    RecyclerView mDeviceList;
    @BindView(R.id.psp_gridview)
    GridView pspGridview;
    @BindView(R.id.pspRl)
    LinearLayout pspRl;
    @BindView(R.id.psp_first_tip_layout)
    RelativeLayout pspTip1;
    @BindView(R.id.psp_second_tip_layout)
    RelativeLayout pspTip2;
    @BindView(R.id.psp_third_tip_layout)
    RelativeLayout pspTip3;
    @BindView(R.id.psp_cancle)
    TextView imgPspCancle;
    @BindView(R.id.psp_done)
    TextView imgPspDone;
    @BindView(R.id.get_free_cloud_service_rl)
    RelativeLayout freeCloudRl;
    @BindView(R.id.get_free_cloud_service_close)
    ImageView getCloudClose;
    @BindView(R.id.get_free_cloud_service)
    ImageView getCloudTo;
    @BindView(R.id.tv_add_psp_tip)
    TextView tvAddPspTip;
    @BindView(R.id.btn_psp)
    TextView btnPsp;
    @BindView(R.id.btn_cruise)
    TextView cruiseRl;
    /**
     * Created in initView and shown inside the bottomVp pager. It receives the preset count from
     * onGetPspPoint and has its popup closed on every close step of the direction animation.
     */
    CruiseFragment cruiseFragment;
    @BindView(R.id.land_rolling)
    ImageView mRolling;

    @BindView(R.id.watcher_layout)
    LinearLayout mLayoutWatcher;
    @BindView(R.id.watcher_layout_land)
    LinearLayout mLayoutLandWatcher;
    @BindView(R.id.watcher_tv)
    TextView mTvWatcher;
    @BindView(R.id.watcher_tv_land)
    TextView mTvLandWatcher;
    @BindView(R.id.traffic_tv)
    TextView mTrafficTv;
    @BindView(R.id.traffic_tv_land)
    TextView mLandTrafficTv;

    /**
     * Holds the id for a preset being added, chosen as epoch seconds when the add slot is tapped.
     * onCaptureBroadcastBack reuses it as the new preset's id.
     */
    private int pspId;
    /**
     * Links a tap on the add slot to the capture callback that follows it. It is true only after
     * that tap, and is cleared by tapping an existing preset, by cancel, or by closing the
     * direction panel.
     */
    private boolean isSetPsp;
    private PspAdapter pspAdapter;
    private PspPresenterImpl pspPresenter;
    /**
     * Created on first use in initTalk and reused for every later talk session.
     */
    private RecordingSampler mRecordingSampler;
    /**
     * Both animators are non-null only while talk is playing. onTalkPlayEnd cancels them and sets
     * them to null so the next session builds fresh ones.
     */
    ObjectAnimator mBottomTalkAnimator, mTalkAnimator;
    CloudAndSdPresenter mCloudAndSdPresenter;
    DeviceItemAdapter mDeviceItemAdapter;
    /**
     * Values for msg.what on mHandle, selecting whether the direction panel slides open or closed.
     */
    public static final int DIRECTION_SHOW = 0;
    public static final int DIRECTION_CLOSE = 1;
    /**
     * Set by onBackPress and used once in onPause, which then resets it.
     */
    boolean onIsBackPress;
    /**
     * Backed by the "get_free_cloud_time" preferences file. Each key is a device id and each value
     * is the time the free-cloud banner was last closed for that device.
     */
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;
    private IScreenStateChangeView screenStateChangeView;
    /**
     * Makes showTrafficView and hideTrafficView act only on a real change of state.
     * setOrientationVisible also reads it when rotating or switching screen mode.
     */
    private boolean showTraffic = false;
    private boolean showWatcherCount = false;

    /**
     * The listener receives the split/single-screen changes forwarded from onMultiScreen,
     * onSingleScreen and onItemClick. It may stay null, and each use checks for that.
     */
    public void setScreenStateChangeView(IScreenStateChangeView screenStateChangeView) {
        this.screenStateChangeView = screenStateChangeView;
    }

    /**
     * Stores the device id in the fragment arguments under the key "device_id".
     */
    public static LiveVideoFragmentNew newInstance(String deviceId) {
        LiveVideoFragmentNew videoFragment = new LiveVideoFragmentNew();
        Bundle arguments = new Bundle();
        arguments.putString("device_id", deviceId);
        videoFragment.setArguments(arguments);
        return videoFragment;
    }

    /**
     * Binds the player in live-IPC mode and registers this fragment for single-click and time
     * callbacks. If setSource throws, the exception is only printed, and the player is left
     * without a live source.
     */
    @Override
    protected void initPlayer() {
        mVideoPresenter.initPlayer(mPlayer, MediaDataType.LIVE_IPC);
        mVideoPresenter.setOnSingleClickListener(this);
        mVideoPresenter.setOnTimeCallback(this);
        try {
            mVideoPresenter.setSource(new LiveData(mDevice));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the stream, then asks for the device list, flip state and video quality; their
     * answers arrive later in onDeviceSelect and onVideoQuality. Preset points are fetched on
     * channel 1 only when the device supports them.
     */
    @Override
    protected void startVideo() {
        mVideoPresenter.startVideo();
        mVideoPresenter.getDeviceSelect();
        mVideoPresenter.getFlip();
        mVideoPresenter.getVideoQuality();
        if (DeviceFeatureHelper.isSupportPspFunc(mDevice)) {
            pspPresenter.obtainPsPPoint(mDevice, 1);
        }
    }


    /**
     * A new CloudAndSdPresenter is built on every resume. The activity-service answer comes back
     * through onActivityServiceList, which may show the free-cloud banner.
     */
    @Override
    public void onResume() {
        super.onResume();
        mCloudAndSdPresenter = new CloudAndSdPresenter(this, MediaDataType.LIVE_IPC);
        mCloudAndSdPresenter.setData(mDeviceId);
        mCloudAndSdPresenter.getCloudState();
        mCloudAndSdPresenter.getActivityServiceList(mDeviceId, LanguageUtil.cloudLanguage(BaseApplication.mContext));
    }

    /**
     * The banner shows only if more than three days (259,200,000 ms, which still fits in int
     * arithmetic) have passed since the user last closed it. getTime returns 0 for a device never
     * closed, so the banner shows then. Example: closed at time T, a resume at T+2 days hides it
     * and one at T+4 days shows it. The image loads through Glide and falls back to a bundled
     * drawable on error.
     */
    public void initCloudState(String oss_iamge_url) {
        long currentTime = System.currentTimeMillis();
        long close_time = getTime(mDeviceId);
        if (currentTime - close_time > 3 * 24 * 60 * 60 * 1000) {
            freeCloudRl.setVisibility(View.VISIBLE);
        } else {
            freeCloudRl.setVisibility(View.GONE);
        }
        Glide.with(this)
                .load(oss_iamge_url)
                .apply(new RequestOptions()
                        .error(R.drawable.free_cloud_zh))
                .into(getCloudTo);
    }

    /**
     * Compares against the instant exactly 30 calendar days before now. A time equal to that
     * instant returns false.
     */
    public boolean isIn30days(long time) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DAY_OF_YEAR, -30);
        Date d = c.getTime();
        long sTime = d.getTime();
        return time > sTime;
    }

    @OnClick(R.id.get_free_cloud_service)
    public void getFreeCloudService() {
        onClickGetFreeCloud();
    }

    /**
     * Opens the service order page for the device, using the first entry of its product types, so
     * that list must not be empty. The banner is hidden without saving a close time, so a later
     * resume can show it again while the service is still offered.
     */
    public void onClickGetFreeCloud() {
        OrderDetailWebViewActivity.startActivityForAddService(getActivity(), mDeviceId, DeviceHelper.getServiceType(this.mDevice.getProductTypes().get(0)), mDevice.getAlias(), ClassCodeUtil.convertClassCode(mDevice.getDeviceType()), true, 20010004);
        freeCloudRl.setVisibility(View.GONE);
    }

    /**
     * Saving the current time starts the three-day quiet period that initCloudState checks.
     */
    @OnClick(R.id.get_free_cloud_service_close)
    public void closeFreeCloudHint() {
        saveTime(mDeviceId, System.currentTimeMillis());
        freeCloudRl.setVisibility(View.GONE);
    }

    /**
     * commit writes synchronously. editor is created in initView, so this needs initView to have
     * run.
     */
    public void saveTime(String cid, long time) {

        editor.putLong(cid, time);
        editor.commit();

    }

    /**
     * Returns 0 when no close time has been stored for this device id.
     */
    public long getTime(String cid) {
        return sharedpreferences.getLong(cid, 0L);
    }

    /**
     * pspPresenter must be created before initPspGridView, because the preset adapter is built
     * with it. The preferences are opened here so that saveTime and getTime have them before any
     * banner click.
     */
    @Override
    protected void initView() {
        cruiseFragment = CruiseFragment.newInstance(mDeviceId, mVideoGroupOperateLayout.getHeight());
        cruiseFragment.setOnSelectModeListener(this);
        cruiseFragment.setOnChangeFragmentCallback(this);
        mPagerdapter = new ViewPagerAdapter(getFragmentManager());
        mPagerdapter.addFragment(cruiseFragment);
        bottomVp.setAdapter(mPagerdapter);
        // The preferences come from the application context, not the activity, so they do not
        // depend on this fragment's host.
        sharedpreferences = BaseApplication.mContext.getSharedPreferences("get_free_cloud_time",
                Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        mLandQuality.setVisibility(View.VISIBLE);
        mLandList.setVisibility(View.VISIBLE);
        mDirectionControl.setOnDirectionListener(this);
        mVideoQuality.setVisibility(View.VISIBLE);
        mVideoQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickQuality();
            }
        });
        mQualityGroup.setOnCheckedChangeListener(this);
        mQualityGroupLand.setOnCheckedChangeListener(this);
        initDeviceList();
        initPermissionView();
        // The cruise and preset buttons each appear only when the device reports the matching
        // feature.
        cruiseRl.setVisibility(DeviceFeatureHelper.isSupportCruisePlan(mDevice) ? View.VISIBLE : View.GONE);
        btnPsp.setVisibility(DeviceFeatureHelper.isSupportPspFunc(mDevice) ? View.VISIBLE : View.GONE);
        pspPresenter = new PspPresenterImpl(this);
        initPspGridView();
        cloud7tipRl.setVisibility(View.GONE);
        showLowPowerDevcie();
    }

    /**
     * Talk controls use INVISIBLE rather than GONE, so they keep their layout space. Cloud
     * recording shows if either the cloud or the SD-cloud watch permission is granted. The
     * direction button needs both PTZ support and live-control permission.
     */
    private void initPermissionView() {
        if (!DeviceSharePermissionHelper.isGivenTalkPermission(mDevice)) {
            mTalk.setVisibility(View.INVISIBLE);
            mLandTalk.setVisibility(View.INVISIBLE);
        } else {
            mTalk.setVisibility(View.VISIBLE);
            mLandTalk.setVisibility(View.VISIBLE);
        }
        if (!(DeviceSharePermissionHelper.isGivenCloudWatchPermission(mDevice) || DeviceSharePermissionHelper.isGivenSDCloudWatchPermission(mDevice))) {
            mCloudRecord.setVisibility(View.GONE);
        } else {
            mCloudRecord.setVisibility(View.VISIBLE);
        }
        if (DeviceFeatureHelper.isSupportPtz(mDevice) && DeviceSharePermissionHelper.isGivenLiveControlPermission(mDevice)) {
            mDirection.setVisibility(View.VISIBLE);
        } else {
            mDirection.setVisibility(View.GONE);
        }
    }

    /**
     * Used in split mode to show talk and cloud recording no matter which device was selected.
     * mDirection is left alone because onMultiScreen has already hidden it.
     */
    private void resetPermissionView() {
        mTalk.setVisibility(View.VISIBLE);
        mLandTalk.setVisibility(View.VISIBLE);
        mCloudRecord.setVisibility(View.VISIBLE);
    }

    /**
     * Taps on list rows come back to onItemClick. Rows are filled by onDeviceSelect.
     */
    private void initDeviceList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDeviceList.setLayoutManager(layoutManager);
        mDeviceItemAdapter = new DeviceItemAdapter(getContext());
        mDeviceItemAdapter.setOnItemClickListener(this);
        mDeviceList.setAdapter(mDeviceItemAdapter);
    }

    @Override
    public void onDeviceSelect(List<DeviceInnerBean> deviceInnerBeans) {
        mDeviceItemAdapter.updateData(deviceInnerBeans);
    }

    /**
     * Portrait and landscape groups both route here. The matching button is checked in both groups
     * so they agree after rotation. Any id outside the four levels sends the default 45. Example:
     * tapping landscape SD sets both labels to SD, checks both SD buttons and sends 60.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int quality = 45;
        if (checkedId == R.id.quality_hd || checkedId == R.id.quality_hd_land) {
            mLandQuality.setText(getString(R.string.hd));
            mVideoQuality.setText(getString(R.string.hd));
            mHdLand.setChecked(true);
            mHd.setChecked(true);
            quality = 80;
        } else if (checkedId == R.id.quality_sd || checkedId == R.id.quality_sd_land) {
            mLandQuality.setText(getString(R.string.sd));
            mVideoQuality.setText(getString((R.string.sd)));
            mSdLand.setChecked(true);
            mSd.setChecked(true);
            quality = 60;
        } else if (checkedId == R.id.quality_smooth || checkedId == R.id.quality_smooth_land) {
            mLandQuality.setText(getString(R.string.smoothd));
            mVideoQuality.setText(getString(R.string.smoothd));
            mSmoothLand.setChecked(true);
            mSmooth.setChecked(true);
            quality = 25;
        } else if (checkedId == R.id.quality_superd_hd || checkedId == R.id.quality_superd_land) {
            mLandQuality.setText(getString(R.string.superd));
            mVideoQuality.setText(getString(R.string.superd));
            mSuperLand.setChecked(true);
            mSuperd.setChecked(true);
            quality = 100;
        }

        // The pickers close and only the label for the current orientation is made visible again,
        // since onClickQuality hid both.
        int mConfiguration = getResources().getConfiguration()
                .orientation;

        if (mConfiguration == Configuration.ORIENTATION_PORTRAIT) {
            mVideoQuality.setVisibility(View.VISIBLE);
        } else {
            mLandQuality.setVisibility(View.VISIBLE);
        }
        mVideoPresenter.setVideoQuality(quality);
        mQualityGroup.setVisibility(View.GONE);
        mQualityGroupLand.setVisibility(View.GONE);
    }

    /**
     * Matches the device-reported label against the localized level strings. A label that matches
     * none still sets both label texts but leaves the radio buttons unchanged.
     */
    @Override
    public void onVideoQuality(String quality) {
        super.onVideoQuality(quality);
        mLandQuality.setText(quality);
        mVideoQuality.setText(quality);
        if (getString(R.string.hd).equals(quality)) {
            mHd.setChecked(true);
            mHdLand.setChecked(true);
        } else if (getString(R.string.sd).equals(quality)) {
            mSd.setChecked(true);
            mSdLand.setChecked(true);
        } else if (getString(R.string.smoothd).equals(quality)) {
            mSmooth.setChecked(true);
            mSmoothLand.setChecked(true);
        } else if (getString(R.string.superd).equals(quality)) {
            mSuperLand.setChecked(true);
            mSuperd.setChecked(true);
        }
    }

    /**
     * Toggles the picker for the current orientation. Both labels are hidden while the picker is
     * open, and onCheckedChanged restores the right one after a choice.
     */
    @OnClick(R.id.video_quality)
    protected void onClickQuality() {
        mVideoQuality.setVisibility(View.INVISIBLE);
        mLandQuality.setVisibility(View.INVISIBLE);
        if (mQualityGroup.getVisibility() == View.VISIBLE || mQualityGroupLand.getVisibility() == View.VISIBLE) {
            mQualityGroup.setVisibility(View.GONE);
            mQualityGroupLand.setVisibility(View.GONE);
        } else {
            final int newConfiguration = getResources().getConfiguration()
                    .orientation;
            if (newConfiguration == Configuration.ORIENTATION_LANDSCAPE) {
                mQualityGroupLand.setVisibility(View.VISIBLE);
            } else {
                mQualityGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The presenter reports the outcome back through onMultiScreen or onSingleScreen.
     */
    @OnClick(R.id.full_screen)
    public void onScreenSwitch() {
        mVideoPresenter.enterOrExitMultiScreen();
    }

    @OnClick(R.id.bridetia)
    public void onClickCloudRecord() {
        CloudSdRecordActivity.startActivity(getContext(), mDeviceId);
    }

    @OnClick(R.id.land_rolling)
    public void onClickRolling() {
        mVideoPresenter.setFlip();
    }

    /**
     * Talking needs microphone permission. Request code 3 is passed to the inherited
     * checkPermission.
     */
    @OnClick({R.id.talk, R.id.land_talk, R.id.talk_text, R.id.user_count_land})
    public void onClickTalk() {
        checkPermission(3, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Locks the orientation so the layout does not rotate mid-slide. Then it starts the handler
     * animation at arg1 = 1 and marks PTZ mode as on.
     */
    @OnClick(R.id.tv_direction)
    public void onClickDirection() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        Message msg = new Message();
        msg.what = DIRECTION_SHOW;
        msg.arg1 = 1;
        mHandle.sendMessage(msg);
        mPTZMode = true;
    }

    /**
     * Reverses the slide and returns orientation to sensor control. Any pending preset add is
     * dropped by clearing isSetPsp.
     */
    @OnClick(R.id.ibtn_direction_close)
    public void onClickCloseDirection() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        Message msg = new Message();
        msg.what = DIRECTION_CLOSE;
        msg.arg1 = 1;
        mHandle.sendMessage(msg);
        mPTZMode = false;
        isSetPsp = false;
    }


    /**
     * Gives the preset panel the given height and an equal negative bottom margin, which pushes it
     * down by its own height inside its parent.
     */
    @Override
    protected void reLayout(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) pspRl.getLayoutParams();
        lp.height = height;
        lp.setMargins(0, 0, 0, -height);
        pspRl.setLayoutParams(lp);
    }

    /**
     * Same height and negative bottom margin technique as reLayout, but for a RelativeLayout
     * child.
     */
    private void setLayout(RelativeLayout viewId, int viewHeight) {
        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) viewId.getLayoutParams();
        lp.height = viewHeight;
        lp.setMargins(0, 0, 0, -viewHeight);
        viewId.setLayoutParams(lp);
    }

    /**
     * The first-use tip is shown once per account. A flag stored under the account name plus
     * "psptip2" in the global preferences records that it was seen. The preset panel then replaces
     * the direction pad.
     */
    @OnClick(R.id.btn_psp)
        //预置位
    void onclickPsp() {
        if (GlobalPrefs.getPreferences(getContext()).getInt(UserCache.getCache().getUser().getAccountName() + "psptip2", 0) == 0) {
            pspTip2.setVisibility(View.VISIBLE);
            GlobalPrefs.getPreferences(getContext()).putInt(UserCache.getCache().getUser().getAccountName() + "psptip2", 1);
        } else {
            pspTip2.setVisibility(View.GONE);
        }
        pspRl.setVisibility(View.VISIBLE);
        mDirectionControlLayout.setVisibility(View.GONE);
    }

    /**
     * Refreshes the presets so that onGetPspPoint passes the current count to the cruise fragment
     * before the pager shows.
     */
    @OnClick(R.id.btn_cruise)
        //巡航
    void onclickCruise() {
        pspPresenter.obtainPsPPoint(mDevice, 1);
        bottomVp.setVisibility(View.VISIBLE);
        mDirectionControlLayout.setVisibility(View.GONE);
    }

    /**
     * Cancel returns to the direction pad and drops any pending add. Done leaves delete mode and
     * swaps the done button back to cancel. The three tip layouts close themselves when tapped.
     */
    @OnClick({R.id.psp_cancle, R.id.psp_done, R.id.psp_first_tip_layout, R.id.psp_second_tip_layout, R.id.psp_third_tip_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.psp_cancle://取消
                pspRl.setVisibility(View.GONE);
                mDirectionControlLayout.setVisibility(View.VISIBLE);
                isSetPsp = false;
                break;
            case R.id.psp_done://完成
                pspAdapter.setShowDelete(false);
                imgPspCancle.setVisibility(View.VISIBLE);
                imgPspDone.setVisibility(View.GONE);
                break;
            case R.id.psp_first_tip_layout://点击删除图标后的tip
                pspTip1.setVisibility(View.GONE);
                break;
            case R.id.psp_second_tip_layout://点击预置位后的tip
                pspTip2.setVisibility(View.GONE);
                break;
            case R.id.psp_third_tip_layout://拍照成功后的tip
                pspTip3.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Slides the device list in and asks for fresh entries, which arrive in onDeviceSelect.
     */
    @OnClick(R.id.btn_list)
    public void onClickList() {
        AnimationUtil.switchVideoMenuByAnimation(getContext(), mDeviceList, true, 2);
        mVideoPresenter.getDeviceSelect();
    }

    /**
     * A move past the camera's limit comes back as ptzBorder.
     */
    @Override
    public void onDirectClick(DControlView.Direction direction) {
        mVideoPresenter.ptz(mDevice, direction);
    }

    /**
     * Split mode disables single-device controls, clears the title and hides quality and
     * direction. It then forwards the change, restores talk and cloud buttons, and closes the PTZ
     * panel if it was open, because its button is now hidden.
     */
    @Override
    public void onMultiScreen(List<Device> list) {
        mIsSpite = true;
        setButtonEnable(0.5f, false);
        mTitle.setText("");
        mQualityGroup.setVisibility(View.GONE);
        mQualityGroupLand.setVisibility(View.GONE);
        mVideoQuality.setVisibility(View.GONE);
        mLandQuality.setVisibility(View.GONE);
        mDirection.setVisibility(View.GONE);
        mCloudRecord.setAlpha(0.5f);
        mCloudRecord.setEnabled(false);
        mFullScreen.setImageResource(R.drawable.full_screen_selector);
        if (null != screenStateChangeView) {
            screenStateChangeView.onMultiScreen(list);
        }
        mLandList.setVisibility(View.GONE);
        // mIsSpite is already true here, so setOrientationVisible takes its split branch.
        if (isLandscape()) {
            setOrientationVisible(View.GONE, View.VISIBLE, mIsSpite);
        } else {
            setOrientationVisible(View.VISIBLE, View.GONE, mIsSpite);
        }
        resetPermissionView();
        if (mPTZMode) {
            onClickCloseDirection();
        }
    }

    /**
     * Reads the current resource configuration, so it reflects the orientation at the moment of
     * the call.
     */
    boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The chosen device becomes the current one, and its live source replaces the split view.
     * Direction is re-enabled and given full alpha before initPermissionView recomputes its
     * visibility from the same PTZ and permission checks.
     */
    @Override
    public void onSingleScreen(Device device) {
        mIsSpite = false;
        setButtonEnable(1.0f, true);
        mTitle.setText(device.getAlias());
        mDeviceId = device.getDeviceId();
        mDevice = device;
        // The portrait quality label is shown only in portrait, while the landscape label is
        // always set visible here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mVideoQuality.setVisibility(View.VISIBLE);
        }
        mLandQuality.setVisibility(View.VISIBLE);
        mCloudRecord.setAlpha(1f);
        mCloudRecord.setEnabled(true);
        mFullScreen.setImageResource(R.drawable.split_selector);
        mLandList.setVisibility(View.VISIBLE);
        try {
            mVideoPresenter.setSource(new LiveData(device));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != screenStateChangeView) {
            screenStateChangeView.onSingleScreen(device);
        }
        if (DeviceFeatureHelper.isSupportPtz(mDevice)
                && DeviceSharePermissionHelper.isGivenLiveControlPermission(mDevice)) {
            mDirection.setVisibility(View.VISIBLE);
            mDirection.setEnabled(true);
            mDirection.setAlpha(1f);
        } else {
            mDirection.setVisibility(View.GONE);
        }
        initPermissionView();
        if (isLandscape()) {
            setOrientationVisible(View.GONE, View.VISIBLE, mIsSpite);
        } else {
            setOrientationVisible(View.VISIBLE, View.GONE, mIsSpite);
        }
    }

    /**
     * Clearing the sampler's views before linking keeps the visualizer from being linked twice
     * when talk restarts.
     */
    private void initTalk() {
        if (null == mRecordingSampler) {
            mRecordingSampler = new RecordingSampler();
        }
        mVideoPresenter.setAudioDataCallback(mRecordingSampler);
        mRecordingSampler.clearViews();
        mRecordingSampler.link(mVisualizerView);
    }

    /**
     * The base class handles talk state first. This adds the waveform view and the pulsing
     * background.
     */
    @Override
    public void onTalkPlaying() {
        super.onTalkPlaying();
        initTalk();
        mVisualizerLayout.setVisibility(View.VISIBLE);
        doTalkAnimator();
    }

    /**
     * The landscape talk background is restored because doTalkAnimator set it to transparent.
     */
    @Override
    public void onTalkPlayEnd() {
        super.onTalkPlayEnd();
        mVisualizerLayout.setVisibility(View.GONE);
        mTalkAnimatorBg.setVisibility(View.GONE);
        mTalkAnimatorTop.setVisibility(View.GONE);
        mTalkAnimatorBottom.setVisibility(View.GONE);
        mLandTalk.setBackgroundResource(R.drawable.video_land_circle);
        if (null != mTalkAnimator) {
            mTalkAnimator.cancel();
            mTalkAnimator = null;
        }
        if (null != mBottomTalkAnimator) {
            mBottomTalkAnimator.cancel();
            mBottomTalkAnimator = null;
        }
    }

    @Override
    public void onTalkFailure() {
        super.onTalkFailure();
    }

    /**
     * Quality cannot be changed while recording, so both pickers and labels are hidden.
     */
    @Override
    public void onRecordPlaying() {
        super.onRecordPlaying();
        mQualityGroup.setVisibility(View.GONE);
        mQualityGroupLand.setVisibility(View.GONE);
        mVideoQuality.setVisibility(View.GONE);
        mLandQuality.setVisibility(View.GONE);
    }

    /**
     * Only the label for the current orientation returns after recording ends.
     */
    @Override
    public void onRecordPlayEnd(String filePath) {
        super.onRecordPlayEnd(filePath);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLandQuality.setVisibility(View.VISIBLE);
        } else {
            mVideoQuality.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes only when traffic display is on and the screen is not split, and only into the view
     * for the current orientation. Null checks cover the case where the views are not yet bound.
     */
    @Override
    public void updateTrafficData(String trafficValue) {
        if (showTraffic) {
            if (!isLandscape()) {
                if (!mIsSpite && null != mTrafficTv) {
                    Log.e("updateTrafficData", trafficValue);
                    mTrafficTv.setText(trafficValue);
                }
            } else {
                if (!mIsSpite && null != mLandTrafficTv) {
                    Log.e("updateTrafficData", trafficValue);
                    mLandTrafficTv.setText(trafficValue);
                }
            }
        }
    }

    /**
     * Only the first call after a hide takes effect. In split mode the flag is set but both views
     * stay hidden; setOrientationVisible shows the right one once single mode returns.
     */
    @Override
    public void showTrafficView() {
        if (!showTraffic) {
            showTraffic = true;
            if (isLandscape()) {
                if (!mIsSpite) {
                    if (null != mLandTrafficTv) {
                        mLandTrafficTv.setVisibility(View.VISIBLE);
                    }
                    if (null != mTrafficTv) {
                        mTrafficTv.setVisibility(View.GONE);
                    }
                } else {
                    if (null != mLandTrafficTv) {
                        mLandTrafficTv.setVisibility(View.GONE);
                    }
                    if (null != mTrafficTv) {
                        mTrafficTv.setVisibility(View.GONE);
                    }
                }
            } else {
                if (!mIsSpite) {
                    if (null != mLandTrafficTv) {
                        mLandTrafficTv.setVisibility(View.GONE);
                    }
                    if (null != mTrafficTv) {
                        mTrafficTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (null != mLandTrafficTv) {
                        mLandTrafficTv.setVisibility(View.GONE);
                    }
                    if (null != mTrafficTv) {
                        mTrafficTv.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Clears the flag so that later setOrientationVisible calls also keep both views hidden.
     */
    @Override
    public void hideTrafficView() {
        if (showTraffic) {
            showTraffic = false;
            if (null != mLandTrafficTv) {
                mLandTrafficTv.setVisibility(View.GONE);
            }
            if (null != mTrafficTv) {
                mTrafficTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The three value holders are shared by two animators, one on the background and one on the
     * bottom ring. Each fades alpha from 1 to 0.5 and scales from 1x to 1.5x over 1000 ms,
     * repeated 2000 times, which is about 2001 seconds unless onTalkPlayEnd cancels them first.
     */
    private void doTalkAnimator() {
        mLandTalk.setScaleX(1f);
        mLandTalk.setScaleY(1f);
        mLandTalk.setBackgroundColor(Color.TRANSPARENT);
        mTalkAnimatorBg.setVisibility(View.VISIBLE);
        mTalkAnimatorTop.setVisibility(View.VISIBLE);
        mTalkAnimatorBottom.setVisibility(View.VISIBLE);
        //属性动画
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.5f);
        PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.5f);
        mTalkAnimator = ObjectAnimator.ofPropertyValuesHolder(mTalkAnimatorBg, pvhX, pvhY, pvhZ).setDuration(1000);
        mTalkAnimator.setRepeatCount(2000);
        mTalkAnimator.start();
        mBottomTalkAnimator = ObjectAnimator.ofPropertyValuesHolder(mTalkAnimatorBottom, pvhX, pvhY, pvhZ).setDuration(1000);
        mBottomTalkAnimator.setRepeatCount(2000);
        mBottomTalkAnimator.start();
    }

    /**
     * The split state used here is taken from the mIsSpite field, which every shown caller sets
     * before calling. In split mode, quality, flip, traffic and watcher views are hidden.
     * Otherwise quality follows the given visibilities and traffic follows showTraffic and
     * orientation.
     */
    @Override
    protected void setOrientationVisible(int portraitVisible, int landscapeVisible, boolean isSplit) {
        super.setOrientationVisible(portraitVisible, landscapeVisible, mIsSpite);
        if (mIsSpite) {
            mVideoQuality.setVisibility(View.GONE);
            mRolling.setVisibility(View.INVISIBLE);
            mLandTrafficTv.setVisibility(View.GONE);
            mTrafficTv.setVisibility(View.GONE);
            mLayoutLandWatcher.setVisibility(View.GONE);
            mLayoutWatcher.setVisibility(View.GONE);
        } else {
            mVideoQuality.setVisibility(portraitVisible);
            mLandQuality.setVisibility(landscapeVisible);
            mRolling.setVisibility(View.VISIBLE);

            if (!showTraffic) {
                mLandTrafficTv.setVisibility(View.GONE);
                mTrafficTv.setVisibility(View.GONE);
            } else {
                if (isLandscape()) {
                    mLandTrafficTv.setVisibility(View.VISIBLE);
                    mTrafficTv.setVisibility(View.GONE);
                } else {
                    mLandTrafficTv.setVisibility(View.GONE);
                    mTrafficTv.setVisibility(View.VISIBLE);
                }
            }
            if (!showWatcherCount) {
                mLayoutLandWatcher.setVisibility(View.GONE);
                mLayoutWatcher.setVisibility(View.GONE);
            } else {
                if (isLandscape()) {
                    mLayoutLandWatcher.setVisibility(View.GONE);
                    mLayoutWatcher.setVisibility(View.GONE);
                } else {
                    mLayoutLandWatcher.setVisibility(View.GONE);
                    mLayoutWatcher.setVisibility(View.GONE);
                }
            }
        }

        // Rotating or switching mode always closes both quality pickers and slides the device list
        // out if it was open.
        mQualityGroup.setVisibility(View.GONE);
        mQualityGroupLand.setVisibility(View.GONE);
        if (mDeviceList.getVisibility() == View.VISIBLE) {
            AnimationUtil.switchVideoMenuByAnimation(getContext(), mDeviceList, false, 2);
        }
    }

    /**
     * After a back press the presenter is unbound; any other pause only stops the video. The flag
     * is then reset, so the next pause defaults to stopping. Talk, audio, recording and both
     * monitors stop either way. Leaving by back first saves the playing picture as the camera's
     * thumbnail.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (onIsBackPress) {
            mVideoPresenter.saveThumb();
            mVideoPresenter.unBind();
        } else {
            mVideoPresenter.stopVideo(true);
        }
        onIsBackPress = false;
        mVideoPresenter.stopTalk(true);
        mVideoPresenter.stopAudio(true);
        mVideoPresenter.stopRecord();
        mVideoPresenter.stopMonitorTraffic(mDeviceId);
        mVideoPresenter.cancelMonitorWatcher();
        lowPowerStatePresenter.cancelMonitorWatcher();
    }

    /**
     * Returns true, meaning the back press was handled, when the PTZ panel was open and has now
     * been closed. Otherwise it marks onIsBackPress so that onPause unbinds the presenter, and
     * returns false.
     */
    public boolean onBackPress() {
        boolean isBlock = true;
        if (mPTZMode) {
            onClickCloseDirection();
        } else {
            onIsBackPress = true;
            isBlock = false;
        }
        return isBlock;
    }

    /**
     * Looks the device up in DeviceCache and switches the player to it in place, passing false to
     * setSource, then calling replace. Title, id, permission buttons and quality labels follow the
     * new device, and the listener is told single-screen mode now shows it.
     */
    @Override
    public void onItemClick(String deviceId) {
        mDevice = DeviceCache.getInstance().getDevice(deviceId);
        try {
            mVideoPresenter.setSource(new LiveData(mDevice), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mVideoPresenter.replace(deviceId);
        mTitle.setText(mDevice.getAlias());
        mDeviceId = mDevice.getDeviceId();
        initPermissionView();
        mVideoQuality.setVisibility(View.VISIBLE);
        mLandQuality.setVisibility(View.VISIBLE);
        if (null != screenStateChangeView) {
            screenStateChangeView.onSingleScreen(mDevice);
        }
    }

    /**
     * Holds the preset entries plus, when there are fewer than six presets, one trailing
     * placeholder with an empty name that acts as the add slot. onGetPspPoint keeps the list to at
     * most six items.
     */
    ArrayList<PspPoint> pspLists = new ArrayList<>();

    /**
     * The grid width is size × (115 + 4) × density pixels, with column width 115 × density.
     * Example: 3 items at density 2 gives 714 px and 230 px columns. The add tip hides once there
     * are at least two items. This is first called from initView with an empty list and again
     * after every onGetPspPoint.
     */
    private void initPspGridView() {


        int size = pspLists.size();
        int length = 115;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (size * (length + 4) * density);
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        pspGridview.setLayoutParams(params);
        pspGridview.setColumnWidth(itemWidth);
        pspGridview.setHorizontalSpacing(5);
        pspGridview.setStretchMode(GridView.NO_STRETCH);
        pspGridview.setNumColumns(3);
        tvAddPspTip.setVisibility(pspLists.size() >= 2 ? View.GONE : View.VISIBLE);
        pspAdapter = new PspAdapter(pspLists, getActivity(), pspPresenter, mDevice);
        pspAdapter.setVertical(true);
        pspGridview.setAdapter(pspAdapter);
        // A long press enters delete mode only if it is not already on, and swaps cancel for done.
        pspGridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!pspAdapter.isDeleteMode()) {
                    imgPspCancle.setVisibility(View.GONE);
                    imgPspDone.setVisibility(View.VISIBLE);
                    pspAdapter.setShowDelete(true);
                }

                return false;
            }
        });
        // The last item is the add slot whenever a placeholder was appended, which the checks
        // detect by size below six or by id 0 at index 5. Example: 2 presets plus the placeholder;
        // tapping position 2 starts a capture for a new preset, while tapping 0 calls preset 0's
        // id. Taps do nothing in delete mode.
        pspGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!pspAdapter.isDeleteMode()) {
                    if (pspLists.size() == 6) {
                        if (pspLists.get(5).getPsp_pspInfo().getPsp_id() == 0) {
                            if (position == pspLists.size() - 1) {
                                isSetPsp = true;
                                // The new id is the current epoch time in seconds cast to int.
                                // setPspImage then triggers a capture that returns through
                                // onCaptureBroadcastBack.
                                pspId = (int) (System.currentTimeMillis() / 1000);
                                mVideoPresenter.setPspImage(mDevice.getDeviceId(), pspId + "");
                            } else {
                                isSetPsp = false;
                                pspPresenter.callPsp(mDevice, 1, pspLists.get(position).getPsp_pspInfo().getPsp_id());
                            }
                        } else {
                            isSetPsp = false;
                            pspPresenter.callPsp(mDevice, 1, pspLists.get(position).getPsp_pspInfo().getPsp_id());
                        }
                    } else if (pspLists.size() < 6) {
                        if (position == pspLists.size() - 1) {
                            isSetPsp = true;
                            pspId = (int) (System.currentTimeMillis() / 1000);
                            mVideoPresenter.setPspImage(mDevice.getDeviceId(), pspId + "");
                        } else {
                            isSetPsp = false;
                            pspPresenter.callPsp(mDevice, 1, pspLists.get(position).getPsp_pspInfo().getPsp_id());
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the list from the device answer. Example: 5 presets gives 6 items with an add slot,
     * while 6 presets gives 6 items and no add slot. The cruise fragment receives the item count,
     * placeholder included, and the grid is rebuilt so its width fits the new size.
     */
    @Override
    public void onGetPspPoint(List<Psp_PspInfo> pspInfos) {
        pspLists.clear();
        for (int i = 0; i < pspInfos.size(); i++) {
            PspPoint p = new PspPoint();
            p.setPsp_pspInfo(pspInfos.get(i));
            pspLists.add(p);
        }
        if (pspLists.size() < 6) {
            PspPoint pspPoint = new PspPoint();
            Psp_PspInfo psp_pspInfo = new Psp_PspInfo();
            psp_pspInfo.setPsp_name("");
            pspPoint.setPsp_pspInfo(psp_pspInfo);
            pspLists.add(pspPoint);
        }
        pspAdapter.notifyDataSetChanged();
        cruiseFragment.onGetPspPoint(pspLists.size());
        initPspGridView();
    }

    @Override
    public void onGetPspImage(int psp_id, String image) {
    }

    /**
     * The success tip is shown once per account, tracked by the "psptip3" flag. After an add the
     * list is fetched again; after a delete it is not.
     */
    @Override
    public void onSetPspSuccess(boolean isDeletePsp) {
        if (GlobalPrefs.getPreferences(getContext()).getInt(UserCache.getCache().getUser().getAccountName() + "psptip3", 0) == 0) {
            pspTip3.setVisibility(View.VISIBLE);
            GlobalPrefs.getPreferences(getContext()).putInt(UserCache.getCache().getUser().getAccountName() + "psptip3", 1);
        } else {
            pspTip3.setVisibility(View.GONE);
        }
        if (!isDeletePsp) {
            pspPresenter.obtainPsPPoint(mDevice, 1);
        }
    }

    @Override
    public void onCallPspCucess() {
    }

    @Override
    public void showloading() {
        showLoading();
    }

    @Override
    public void cancleLoading() {
        hideLoading();
    }

    /**
     * Captures whose path contains "psp" belong to preset adds and open the naming dialog only
     * while isSetPsp is true; otherwise they are ignored. Every other capture is a snapshot, shown
     * with the snapshot animation and a Glide cross-fade.
     */
    @Override
    public void onCaptureBroadcastBack(String capturePath) {
        if (capturePath.contains("psp")) {
            if (isSetPsp) {
                final Psp_PspInfo psp_pspInfo = new Psp_PspInfo();
                psp_pspInfo.setPsp_id(pspId);
                psp_pspInfo.setIs_set(true);
                SetPspDialog setPspDialog = (SetPspDialog) SetPspDialog.create(getActivity()).onDialogClick(new SetPspDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(SetPspDialog dialog, View btn, SetPspDialog.BUTTON which, String text) {
                        if (which == SetPspDialog.BUTTON.OK) {
                            // A valid name measures 1 to 5 by calculateLength, and an invalid name
                            // keeps the dialog open with a toast. Example: "ab" measures 2 and
                            // passes, two CJK characters measure 4 and pass, three measure 6 and
                            // fail.
                            int length = calculateLength(text);
                            if (length > 5) {
                                ToastUtil.showToast(BaseApplication.mContext, R.string.psp_set_name_tip);
                            } else if (length == 0) {
                                ToastUtil.showToast(BaseApplication.mContext, R.string.psp_set_name_min_tip);
                            } else {
                                psp_pspInfo.setPsp_name(text);
                                pspPresenter.setPspPoint(mDevice, 1, psp_pspInfo, false);
                                dialog.dismiss();
                            }
                        } else if (which == SetPspDialog.BUTTON.CANCEL) {
                            dialog.dismiss();
                        }
                    }
                });

                setPspDialog.show();
                Log.e("PSPIMAGE", "DIALOG capturePath : " + capturePath);
                setPspDialog.setImage(capturePath);

            }
        } else {
            mSnapViewLayout.bringToFront();
            onClickListener.setPath(capturePath, true);
            AnimationUtil.doSnapshotAnimation(mSnapViewLayout);
            Glide.with(getContext()).asDrawable().load(capturePath).transition(new DrawableTransitionOptions()
                    .crossFade()).into(mSnapView);
        }
    }

    // Counts wide (CJK and other non-ASCII) characters as two
    private int calculateLength(String pspName) {
        // Each char is one UTF-16 unit, so a character outside the Basic Multilingual Plane is two
        // units of 128 or more and counts as 4. Example: "A中" gives 1 + 2 = 3.
        char c[] = pspName.toCharArray();
        int len = 0;
        for (char aC : c) {
            if (aC >= 0x2E80 && aC <= 0xFE4F || aC >= 0xA13F && aC <= 0xAA40 || aC >= 128) {
                len = len + 2;
            } else {
                len = len + 1;
            }
        }
        return len;
    }


    /**
     * Traffic and watcher monitoring start only in single-screen mode and only for the device now
     * shown. Their results arrive in updateTrafficData and showWatcherCountView.
     */
    @Override
    public void onVideoPlaying(String devId) {
        super.onVideoPlaying(devId);
        if (!mIsSpite && mDeviceId.equals(devId)) {
            mVideoPresenter.startMonitorTraffic(mDeviceId);
            mVideoPresenter.startMonitorWatcher(mDeviceId);
        }
    }

    /**
     * Stops the same monitors, plus the low-power watcher, under the same single-screen and
     * same-device condition.
     */
    @Override
    public void onVideoFailure(String devId) {
        super.onVideoFailure(devId);
        if (!mIsSpite && mDeviceId.equals(devId)) {
            mVideoPresenter.stopMonitorTraffic(mDeviceId);
            mVideoPresenter.cancelMonitorWatcher();
            lowPowerStatePresenter.cancelMonitorWatcher();
        }
    }

    /**
     * Records that a watcher count exists and writes the count into both the portrait and
     * landscape text views, whatever the orientation.
     */
    @Override
    public void showWatcherCountView(int user_count, String[] user_ids) {
        super.showWatcherCountView(user_count, user_ids);
        showWatcherCount = true;
        if (!mIsSpite) {
            if (isLandscape()) {
                mLayoutLandWatcher.setVisibility(View.GONE);
            } else {
                mLayoutWatcher.setVisibility(View.GONE);
            }
        }
        mTvWatcher.setText(String.valueOf(user_count));
        mTvLandWatcher.setText(String.valueOf(user_count));
    }

    @Override
    public void hideWatcherCountView() {
        super.hideWatcherCountView();
        showWatcherCount = false;
        mLayoutWatcher.setVisibility(View.GONE);
        mLayoutLandWatcher.setVisibility(View.GONE);
    }

    /**
     * Releases both presenters when the view is torn down. onResume builds a new cloud presenter
     * each time, so that one is not released here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pspPresenter.release();
        mVideoPresenter.release();
    }

    /**
     * Empty bodies satisfy ICloudAndSdView; this fragment only uses the free-service parts of that
     * presenter.
     */
    @Override
    public void onSdInfoNormal(long totalSize, long currentSize) {

    }

    @Override
    public void onSdInfoException() {

    }

    @Override
    public void onDeviceOffline() {

    }

    @Override
    public void onCloudNormal(DeviceCloudInfo cloudInfo) {

    }

    @Override
    public void onCloudExpire(DeviceCloudInfo cloudInfo) {

    }

    @Override
    public void onCloudUnOpen(DeviceCloudInfo cloudInfo) {

    }

    @Override
    public void onCloudNotSupport() {

    }

    @Override
    public void onTimeLineDraw(ArrayList<CloudRecordInfo> cloudRecordInfos) {

    }

    @Override
    public void onTimelineNull() {

    }

    @Override
    public void onPlayCloudError(int errorcode) {

    }

    @Override
    public void onHandlePlayCloud(CloudRecordDevice device) {
    }

    @Override
    public void onHandlePlaySD(SdRecordDevice device) {
    }

    /**
     * State 0 means success, which hides the banner with a toast. State 1 shows a failure toast.
     * Any other value does nothing.
     */
    @Override
    public void onFreeCloudCallback(int state) {
        if (state == 0) {
            freeCloudRl.setVisibility(View.GONE);
            ToastUtil.showToast(getActivity().getApplicationContext(), R.string.get_free_service_success);
        } else if (state == 1) {
            ToastUtil.showToast(getActivity().getApplicationContext(), R.string.get_free_service_failed);
        }
    }

    /**
     * The banner is considered only when the service list offers a free service; initCloudState
     * then applies the three-day rule.
     */
    @Override
    public void onActivityServiceList(boolean has_free_service, String oss_image_url) {
        if (has_free_service) {
            initCloudState(oss_image_url);
        }
    }

    /**
     * Called when a PTZ move reaches the camera's limit.
     */
    @Override
    public void ptzBorder() {
        ToastUtil.showToast(getContext(), R.string.ptz_border_tip);
    }

    @Override
    public void onSelectMode(int mode) {
    }

    /**
     * Closing the cruise pager brings the direction pad back.
     */
    @Override
    public void onHideCruise() {
        bottomVp.setVisibility(View.GONE);
        mDirectionControlLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the cruise pager for the preset panel, using the same first-use tip logic as the
     * preset button.
     */
    @Override
    public void change() {
        bottomVp.setVisibility(View.GONE);
        onclickPsp();
    }

    /**
     * Animates the direction panel by reposting to itself. Each message moves arg1 by 20 px and
     * sends a new message 10 ms later until m2 reaches 0 or marinBottom. Example with marinBottom
     * 300 on SHOW: arg1 goes 1, 21, 41, …, so m2 goes 299, 279, … and stops at 0. SHOW first
     * shrinks the 67dp control bar, then the player area; CLOSE reverses that order.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandle = new Handler() {
        // Kept across messages as the span over which the player height is scaled. SHOW sets it
        // when the control bar reaches zero, and CLOSE sets it to playMaxHeight − playMinHeight.
        int totalMargin;

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int step = 20;
            int temp = 0;
            int m1 = msg.arg1;//坐标移动的范围
            int m2 = 0;
            Message msg1 = new Message();
            if (msg.what == DIRECTION_SHOW) {
                msg1.what = DIRECTION_SHOW;
                // The operate layout's negative bottom margin shrinks as arg1 grows, and is
                // clamped at 0 so it never turns positive.
                m2 = marinBottom - m1;
                if (m2 < 0) {
                    m2 = 0;
                }
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mVideoGroupOperateLayout.getLayoutParams();
                lp.setMargins(0, 0, 0, -m2);
                mVideoGroupOperateLayout.setLayoutParams(lp);

                ViewGroup.LayoutParams lPControl = mVideoControlLayout.getLayoutParams();
                // The control bar shrinks by m1 until it reaches zero. Example: at density 3, 67dp
                // is 201 px, so it reaches 0 after eleven steps (1 + 20 × 10 = 201).
                temp = DensityUtil.dptopx(getContext(), 67F) - m1;
                if (temp > 0) {
                    lPControl.height = temp;
                    mVideoControlLayout.setLayoutParams(lPControl);
                    totalMargin = m2;
                } else {
                    if (lPControl.height != 0) {
                        lPControl.height = 0;
                        mVideoControlLayout.setLayoutParams(lPControl);
                        // The first time the bar hits zero, m2 is reset to marinBottom − 67dp and
                        // stored as totalMargin, so the player scaling below starts from its full
                        // range.
                        m2 = marinBottom - DensityUtil.dptopx(getContext(), 67F);//此时m2的距离是marinBottom-67dp
                        totalMargin = m2;
                    }
                    // Scales the player height linearly between min and max with integer division.
                    // Example: max 800, min 500, totalMargin 200, m2 100 gives 300 × 100 / 200 +
                    // 500 = 650.
                    int ratio = (playMaxHeight - playMinHeight) * m2 / totalMargin + playMinHeight;
                    temp = ratio;
                    ViewGroup.LayoutParams lPTopGroup = mTopGroupLayout.getLayoutParams();
                    if (temp > playMinHeight) {
                        lPTopGroup.height = temp;
                        mTopGroupLayout.setLayoutParams(lPTopGroup);

                        if (phoneScreenType == ScreenUtil.PhoneScreenType.t_15_9) {
                            // On 15:9 screens the time bar's height follows m2 once the player is
                            // within timeLayoutHeight of its minimum.
                            if (temp - playMinHeight <= timeLayoutHeight) {
                                ViewGroup.LayoutParams lPTime = mTopLayout.getLayoutParams();
                                lPTime.height = m2;
                                mTopLayout.setLayoutParams(lPTime);
                            }
                        }

                    } else {
                        temp = playMinHeight;
                        lPTopGroup.height = temp;
                        mTopGroupLayout.setLayoutParams(lPTopGroup);
                    }
                }
            } else if (msg.what == DIRECTION_CLOSE) {
                msg1.what = DIRECTION_CLOSE;
                // On close, m2 grows with arg1 and is capped at marinBottom, which is also the
                // stop condition.
                m2 = m1;
                if (m2 > marinBottom) {
                    m2 = marinBottom;
                }
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mVideoGroupOperateLayout.getLayoutParams();
                lp.setMargins(0, 0, 0, -m2);
                mVideoGroupOperateLayout.setLayoutParams(lp);

                if (phoneScreenType == ScreenUtil.PhoneScreenType.t_15_9) {
                    if (m2 <= timeLayoutHeight) {
                        ViewGroup.LayoutParams lPTime = mTopLayout.getLayoutParams();
                        lPTime.height = m2;
                        mTopLayout.setLayoutParams(lPTime);
                    }
                }


                ViewGroup.LayoutParams layoutParamsAT2 = mTopGroupLayout.getLayoutParams();
                // The player grows first, as min + m2, until it reaches max. After that the
                // control bar takes the rest, m2 − totalMargin, capped at 67dp. Example: min 500,
                // max 800, m2 321 gives player 800 and bar 21 px.
                if (playMinHeight + m2 < playMaxHeight) {
                    layoutParamsAT2.height = playMinHeight + m2;
                    mTopGroupLayout.setLayoutParams(layoutParamsAT2);
                    totalMargin = playMaxHeight - playMinHeight;
                } else {
                    if (layoutParamsAT2.height != playMaxHeight) {
                        layoutParamsAT2.height = playMaxHeight;
                        mTopGroupLayout.setLayoutParams(layoutParamsAT2);
                    }

                    ViewGroup.LayoutParams layoutParamsGroupControl = mVideoControlLayout.getLayoutParams();
                    if (m2 - totalMargin < DensityUtil.dptopx(getContext(), 67F)) {
                        layoutParamsGroupControl.height = m2 - totalMargin;
                    } else {
                        layoutParamsGroupControl.height = DensityUtil.dptopx(getContext(), 67F);
                    }
                    mVideoControlLayout.setLayoutParams(layoutParamsGroupControl);
                }

                // Closes the cruise popup on every close step.
                cruiseFragment.hidePopWindow();
            }

            // msg1 is a fresh message each step, and its arg1 advances from the received arg1, not
            // from m2.
            if (m2 != 0 && m2 != marinBottom) {
                msg1.arg1 = m1 + step;
                mHandle.sendMessageDelayed(msg1, 10);
            }
        }
    };
}
