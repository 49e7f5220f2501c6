/*
 * Drives the live camera screen. It binds the views, gives the inherited video presenter a live
 * source for the current device, and reacts to presenter callbacks for quality, talk, recording,
 * traffic, watcher counts, split or single screen, and snapshots. Most controls have a portrait
 * twin and a landscape twin. Callbacks keep them in step by checking isLandscape() and the
 * mIsSpite flag before showing a view. Preset points arrive from PspPresenterImpl into pspLists,
 * which is rebuilt with a trailing add slot and handed to the grid. Tapping that add slot asks for
 * a capture; when its path contains "psp" while isSetPsp is set, a naming dialog opens and saves
 * the point. initView must run before any preset or device-list callback, because it creates the
 * adapters and the preset presenter those callbacks use.
 */
package video;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.preference.GlobalPrefs;
import com.lenovo.danale.camera.utils.ToastUtil;
import com.zrk.fisheye.util.SimpleAnimatorListener;

import java.util.ArrayList;
import java.util.List;

import video.adapter.DeviceItemAdapter;
import video.adapter.PspAdapter;
import video.bean.DeviceInnerBean;
import video.constant.MediaDataType;
import video.model.data.LiveData;
import video.presenter.PspPresenterImpl;
import video.psp.PspPoint;
import video.psp.SetPspDialog;
import video.utils.AnimationUtil;
import video.view.IDeviceSelectView;
import video.view.ILiveVideoView;
import video.view.IPTZView;
import video.view.IPspView;
import video.view.IScreenStateChangeView;
import video.wedgit.DControlView;
import video.wedgit.RecordingSampler;
import video.wedgit.VisualizerView;

/**
 * One instance is the target for the live, screen-state, preset and PTZ view callbacks, the
 * direction pad, both quality radio groups and the device list clicks, so all of these share the
 * fields below.
 */
public class LiveVideoFragment extends VideoBaseFragment implements ILiveVideoView, IScreenStateChangeView ,
    IPspView,IPTZView ,DControlView.OnDirectionListener,RadioGroup.OnCheckedChangeListener,IDeviceSelectView,
        DeviceItemAdapter.OnItemClickListener {


  /**
   * Optional outer listener that receives the split and single screen events; every use is
   * null-checked, so leaving it unset only skips forwarding.
   */
  private IScreenStateChangeView screenStateChangeView;
  /**
   * The three heights are measured once by the layout listener in initView and drive the player
   * height in the PTZ open and close animations. Example: a layout 1080 wide and 1500 high gives
   * min 1080*9/16+0.5 = 608.0 and delta 892.0.
   */
  private float mPlayMaxHeight;
  private float mPlayMinHeight;
  private float mDeltaHeight;
  @BindView(R.id.land_rolling) ImageView mRolling;
  @BindView(R.id.device_list) RecyclerView mDeviceList;
  DeviceItemAdapter mDeviceItemAdapter;

  /**
   * showTraffic guards showTrafficView and hideTrafficView so each acts only on a real change, and
   * setOrientationVisible reads it to restore the right traffic label after a rotation.
   */
  private boolean showTraffic = false;
  /**
   * Set by showWatcherCountView and cleared by hideWatcherCountView; setOrientationVisible reads
   * it to decide whether a watcher layout should reappear after a rotation.
   */
  private boolean showWatcherCount = false;
  @BindView(R.id.traffic_tv) TextView mTrafficTv;
  @BindView(R.id.traffic_tv_land) TextView mLandTrafficTv;
  @BindView(R.id.watcher_tv) TextView mTvWatcher;
  @BindView(R.id.watcher_layout) LinearLayout mLayoutWatcher;
  @BindView(R.id.watcher_tv_land) TextView mTvLandWatcher;
  @BindView(R.id.watcher_layout_land) LinearLayout mLayoutLandWatcher;

  //对讲实时音波控件
  private RecordingSampler mRecordingSampler;
  @BindView(R.id.visualizer_left) VisualizerView mVisualizerView;
  @BindView(R.id.talk_layout) RelativeLayout mVisualizerLayout;

  @BindView(R.id.talk_bg_animator) ImageView mTalkAnimatorBg;
  @BindView(R.id.talk_bg_animator_bottom) ImageView mTalkAnimatorBottom;
  @BindView(R.id.talk_bg_animator_top) ImageView mTalkAnimatorTop;

  @BindView(R.id.psp_second_tip_layout) RelativeLayout pspTip2;
  @BindView(R.id.pspRl) LinearLayout pspRl;
  @BindView(R.id.psp_gridview) GridView pspGridview;

  //通过pspLists和adapter绑定预置点数据
  private PspAdapter pspAdapter;
  /**
   * The same list instance is passed to every PspAdapter and is refilled in place by
   * onGetPspPoint. When fewer than six points are saved, its last entry is a placeholder for
   * adding a new point.
   */
  ArrayList<PspPoint> pspLists = new ArrayList<>();
  /**
   * Both are created by doTalkAnimator and are cancelled and nulled by onTalkPlayEnd, so each talk
   * session starts fresh animators.
   */
  ObjectAnimator mTalkAnimator, mBottomTalkAnimator;


  //预置点完成和取消
  @BindView(R.id.tv_add_psp_tip) TextView tvAddPspTip;
  @BindView(R.id.psp_done) TextView imgPspDone;
  @BindView(R.id.psp_cancle) TextView imgPspCancle;
  @BindView(R.id.psp_first_tip_layout) RelativeLayout pspTip1;
  @BindView(R.id.psp_third_tip_layout) RelativeLayout pspTip3;

  private PspPresenterImpl pspPresenter;
  /**
   * Id for the point being added: the current time in whole seconds, taken when the add slot is
   * tapped (5000123 ms gives 5000). It is reused as the point id when the capture comes back.
   */
  private int pspId;

  //设置psp点和取消。
  @BindView(R.id.btn_psp) TextView btnPsp;//按钮预置点
  /**
   * The second tip shows only the first time per account: the flag is stored under the account
   * name plus "psptip2", and later taps find 1 and hide it. The preset panel then takes the place
   * of the direction pad.
   */
  @OnClick(R.id.btn_psp) void onclickPsp(){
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
   * Cancel restores the direction pad and clears isSetPsp, so a late capture will not open the
   * naming dialog. Done undoes the long-press delete mode by swapping the done button back to
   * cancel. Each tip layout hides itself when tapped.
   */
  @OnClick({R.id.psp_cancle,R.id.psp_done,R.id.psp_first_tip_layout,R.id.psp_second_tip_layout,R.id.psp_third_tip_layout}) public void onClick(
      View view) {
    switch (view.getId()) {
      case R.id.psp_cancle:
        pspRl.setVisibility(View.GONE);
        mDirectionControlLayout.setVisibility(View.VISIBLE);
        isSetPsp = false;
        break;
      case R.id.psp_done:
        pspAdapter.setShowDelete(false);
        imgPspCancle.setVisibility(View.VISIBLE);
        imgPspDone.setVisibility(View.GONE);
        break;
      case R.id.psp_first_tip_layout:
        pspTip1.setVisibility(View.GONE);
        break;
      case R.id.psp_second_tip_layout:
        pspTip2.setVisibility(View.GONE);
        break;
      case R.id.psp_third_tip_layout:
        pspTip3.setVisibility(View.GONE);
        break;
      default:
        break;
    }
  }

  public void setScreenStateChangeView(IScreenStateChangeView screenStateChangeView) {
    this.screenStateChangeView = screenStateChangeView;
  }


  /**
   * The device id travels in the fragment arguments under the "device_id" key.
   */
  public static LiveVideoFragment newInstance(String deviceId) {
    LiveVideoFragment videoFragment = new LiveVideoFragment();
    Bundle arguments = new Bundle();
    arguments.putString("device_id", deviceId);
    videoFragment.setArguments(arguments);
    return videoFragment;
  }

  /**
   * Prepares the player for live IPC data and registers this fragment for single clicks and time
   * callbacks. An exception from building or setting the LiveData source is only printed, so the
   * player is left without a source.
   */
  @Override protected void initPlayer() {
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
   * Starting the stream also requests the device list; the result arrives in onDeviceSelect.
   */
  @Override protected void startVideo() {
    mVideoPresenter.startVideo();
    //开启播放获取设备列表
    mVideoPresenter.getDeviceSelect();
  }

  @Override protected void initView() {
    // Measures the player once after its first layout, then removes itself so later relayouts,
    // including the PTZ height changes, do not overwrite the values. Max is the laid-out height,
    // min is a 16:9 height for the current width, and the extra 0.5 rounds once the animations
    // cast to int.
    mPlayerLayout.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN) @Override
          public void onGlobalLayout() {
            mPlayMaxHeight = mPlayerLayout.getHeight();
            mPlayMinHeight = mPlayerLayout.getWidth() * 9.0f / 16.0f + 0.5f;
            mDeltaHeight = mPlayMaxHeight - mPlayMinHeight;
            mPlayerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          }
        });
    mLandQuality.setVisibility(View.VISIBLE);
    mLandList.setVisibility(View.VISIBLE);
    mDirectionControl.setOnDirectionListener(this);
    mVideoQuality.setVisibility(View.VISIBLE);
    mVideoQuality.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onClickQuality();
      }
    });
    mQualityGroup.setOnCheckedChangeListener(this);
    mQualityGroupLand.setOnCheckedChangeListener(this);
    mVideoPresenter.getFlip();
    mVideoPresenter.getVideoQuality();
    initDeviceList();
    initPermissionView();
    // The preset button and the first point fetch both depend on the device supporting presets.
    // The presenter is created before initPspGridView because that method hands it to the adapter.
    btnPsp.setVisibility(DeviceFeatureHelper.isSupportPspFunc(mDevice) ? View.VISIBLE : View.GONE);
    pspPresenter=new PspPresenterImpl(this);
    initPspGridView();
    if(DeviceFeatureHelper.isSupportPspFunc(mDevice)) pspPresenter.obtainPsPPoint(mDevice,1);
    cloud7tipRl.setVisibility(View.GONE);
  }

  /**
   * Talk buttons turn INVISIBLE rather than GONE, so they keep their space. Cloud record hides
   * only when neither cloud-watch permission is granted. The direction button needs both PTZ
   * support and live-control permission.
   */
  private void initPermissionView() {
    if (!DeviceSharePermissionHelper.isGivenTalkPermission(mDevice)) {
      mTalk.setVisibility(View.INVISIBLE);
      mLandTalk.setVisibility(View.INVISIBLE);
    } else {
      mTalk.setVisibility(View.VISIBLE);
      mLandTalk.setVisibility(View.VISIBLE);
    }

    if (!DeviceSharePermissionHelper.isGivenCloudWatchPermission(mDevice)
        && !DeviceSharePermissionHelper.isGivenSDCloudWatchPermission(mDevice)) {
      mCloudRecord.setVisibility(View.GONE);
    } else {
      mCloudRecord.setVisibility(View.VISIBLE);
    }

    if (DeviceFeatureHelper.isSupportPtz(mDevice)
        && DeviceSharePermissionHelper.isGivenLiveControlPermission(mDevice)) {
      mDirection.setVisibility(View.VISIBLE);
    } else {
      mDirection.setVisibility(View.GONE);
    }
  }

  /**
   * Used in split mode to show talk and cloud record whatever the permissions are; the direction
   * button is left as it was.
   */
  private void resetPermissionView() {
    mTalk.setVisibility(View.VISIBLE);
    mLandTalk.setVisibility(View.VISIBLE);
    mCloudRecord.setVisibility(View.VISIBLE);
  }

  /**
   * Vertical list whose item clicks come back to onItemClick; it stays empty until onDeviceSelect
   * delivers data.
   */
  private void initDeviceList() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mDeviceList.setLayoutManager(layoutManager);
    mDeviceItemAdapter = new DeviceItemAdapter(getContext());
    mDeviceItemAdapter.setOnItemClickListener(this);
    mDeviceList.setAdapter(mDeviceItemAdapter);
  }

  @Override public void onDeviceSelect(List<DeviceInnerBean> deviceInnerBeans) {
    mDeviceItemAdapter.updateData(deviceInnerBeans);
  }

  /**
   * Either orientation's button id maps to one quality value and label, and the twin button in the
   * other group is checked too, so both groups agree. Example: tapping quality_sd_land sets both
   * labels to sd, checks mSd and mSdLand, and sends 60. An id matching no branch sends the default
   * 45 with the labels unchanged.
   */
  @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
    int quality = 45;
    if (checkedId == R.id.quality_hd || checkedId == R.id.quality_hd_land) {
      mLandQuality.setText(getString(R.string.hd));
      mVideoQuality.setText(getString(R.string.hd));
      mHdLand.setChecked(true);
      mHd.setChecked(true);
      quality = 80;
    } else if (checkedId == R.id.quality_sd || checkedId == R.id.quality_sd_land) {
      mLandQuality.setText(getString(R.string.sd));
      mVideoQuality.setText(getString(R.string.sd));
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

    // Brings back the label that onClickQuality hid, for the current orientation only.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      mVideoQuality.setVisibility(View.VISIBLE);
    } else {
      mLandQuality.setVisibility(View.VISIBLE);
    }

    mVideoPresenter.setVideoQuality(quality);
    mQualityGroup.setVisibility(View.GONE);
    mQualityGroupLand.setVisibility(View.GONE);
  }

  /**
   * The presenter reports quality as display text. Comparing it with the localized names picks the
   * buttons to check; unknown text is still shown on both labels, but no button changes.
   */
  @Override public void onVideoQuality(String quality) {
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
   * Both labels are hidden first. Then an open group is closed, or the group for the current
   * orientation is opened; a choice in the group brings a label back through onCheckedChanged.
   */
  @OnClick(R.id.quality) protected void onClickQuality() {
    mVideoQuality.setVisibility(View.INVISIBLE);
    mLandQuality.setVisibility(View.INVISIBLE);
    if (mQualityGroup.getVisibility() == View.VISIBLE
        || mQualityGroupLand.getVisibility() == View.VISIBLE) {
      mQualityGroup.setVisibility(View.GONE);
      mQualityGroupLand.setVisibility(View.GONE);
    } else {
      if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        mQualityGroupLand.setVisibility(View.VISIBLE);
      } else {
        mQualityGroup.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * The presenter toggles the layout and reports back through onMultiScreen or onSingleScreen.
   */
  @OnClick(R.id.full_screen) public void onScreenSwitch() {
    mVideoPresenter.enterOrExitMultiScreen();
  }

  @OnClick(R.id.cloudRecord) public void onClickCloudRecord() {
    CloudSdRecordActivity.startActivity(getContext(), mDeviceId);
  }

  @OnClick(R.id.rolling) public void onClickRolling() {
    mVideoPresenter.setFlip();
  }

  /**
   * Every talk button only requests RECORD_AUDIO here, with request code 3.
   */
  @OnClick({ R.id.talk, R.id.talk_land, R.id.land_talk, R.id.talk_layout }) public void onClickTalk() {
    checkPermission(3, "android.permission.RECORD_AUDIO");
  }

  @Override protected void reLayout(int height) {
  }

  /**
   * True only after the add slot is tapped. It is cleared when an existing point is called, on
   * cancel, and when PTZ mode closes. onCaptureBroadcastBack opens the naming dialog only while it
   * is true.
   */
  private boolean isSetPsp;



  /**
   * Locks orientation, enters PTZ mode and slides the menu in. Each frame shrinks the player from
   * max to min height. Example: duration 300, play time 150, delta 892, min 608 gives
   * (300-150)*892/300+608 = 1054. Clamping the play time to the duration keeps late frames from
   * going below min.
   */
  @OnClick(R.id.direction) public void onClickDirection() {
    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    mPTZMode = true;
    AnimationUtil.switchVideoMenuByObjectAnimation(getContext(), mVideoGroupOperateLayout, true, 0,
        new ValueAnimator.AnimatorUpdateListener() {
          @Override public void onAnimationUpdate(ValueAnimator animation) {
            ViewGroup.LayoutParams params = mPlayerLayout.getLayoutParams();
            long currentPlayTime = 0;
            if (animation.getCurrentPlayTime() > animation.getDuration()) {
              currentPlayTime = animation.getDuration();
            } else {
              currentPlayTime = animation.getCurrentPlayTime();
            }
            params.height = (int) ((animation.getDuration() - currentPlayTime) * mDeltaHeight / animation.getDuration()
                + mPlayMinHeight);
            mPlayerLayout.setLayoutParams(params);
          }
        }, null);
  }

  /**
   * Reverses onClickDirection. The height grows with play time, from min toward max, with no
   * clamp; at 300 of 300 it gives 892+608 = 1500. When the animation ends the height becomes -1
   * (MATCH_PARENT), so the player fills its parent again. Orientation returns to sensor control.
   */
  @OnClick(R.id.close) public void onCloseClick() {
    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    mPTZMode = false;
    AnimationUtil.switchVideoMenuByObjectAnimation(getContext(), mVideoGroupOperateLayout, false, 0,
        new ValueAnimator.AnimatorUpdateListener() {
          @Override public void onAnimationUpdate(ValueAnimator animation) {
            ViewGroup.LayoutParams params = mPlayerLayout.getLayoutParams();
            params.height = (int) (animation.getCurrentPlayTime() * mDeltaHeight
                / animation.getDuration() + mPlayMinHeight);
            mPlayerLayout.setLayoutParams(params);
          }
        }, new SimpleAnimatorListener() {
          @Override public void onAnimationEnd(Animator animator) {
            super.onAnimationEnd(animator);
            ViewGroup.LayoutParams params = mPlayerLayout.getLayoutParams();
            params.height = -1;
            mPlayerLayout.setLayoutParams(params);
          }
        });
    isSetPsp = false;
  }

  /**
   * Slides the device list in and asks for fresh data, which arrives in onDeviceSelect.
   */
  @OnClick(R.id.list) public void onClickList() {
    AnimationUtil.switchVideoMenuByAnimation(getContext(), mDeviceList, true, 2);
    mVideoPresenter.getDeviceSelect();
  }

  @Override public void onDirectClick(DControlView.Direction direction) {
    mVideoPresenter.ptz(mDevice, direction);
  }

  /**
   * Split mode dims and disables the shared buttons, blanks the title, hides the quality and
   * direction controls, and greys out cloud record. The outer listener is told, then orientation
   * visibility is reapplied with the split flag set. resetPermissionView runs last, so the talk
   * buttons are visible whatever the permissions.
   */
  @Override public void onMultiScreen(List<Device> devices) {
    mIsSpite = true;
    setButtonEnable(0.5F, false);

    mTitle.setText("");
    mQualityGroup.setVisibility(View.GONE);
    mQualityGroupLand.setVisibility(View.GONE);
    mVideoQuality.setVisibility(View.GONE);
    mLandQuality.setVisibility(View.GONE);
    mDirection.setVisibility(View.GONE);
    mCloudRecord.setAlpha(0.5F);
    mCloudRecord.setEnabled(false);
    mFullScreen.setImageResource(R.drawable.full_screen_selector);
    if (screenStateChangeView != null) screenStateChangeView.onMultiScreen(devices);
    mLandList.setVisibility(View.GONE);

    if (isLandscape()) {
      setOrientationVisible(View.GONE, View.VISIBLE, mIsSpite);
    } else {
      setOrientationVisible(View.VISIBLE, View.GONE, mIsSpite);
    }

    resetPermissionView();
  }

  boolean isLandscape() {
    return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  /**
   * The chosen device becomes current before its live source is set; a failure there is only
   * printed. The direction check here also restores enabled state and alpha, and
   * initPermissionView then repeats the same visibility decision along with the talk and cloud
   * checks.
   */
  @Override public void onSingleScreen(Device device) {
    mIsSpite = false;
    setButtonEnable(1F, true);

    mTitle.setText(device.getAlias());
    mDeviceId = device.getDeviceId();
    mDevice = device;
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      mVideoQuality.setVisibility(View.VISIBLE);
    }
    mLandQuality.setVisibility(View.VISIBLE);
    mCloudRecord.setAlpha(1.0F);
    mCloudRecord.setEnabled(true);
    mFullScreen.setImageResource(R.drawable.split_selector);
    mLandList.setVisibility(View.VISIBLE);
    try {
      mVideoPresenter.setSource(new LiveData(device));
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (screenStateChangeView != null) screenStateChangeView.onSingleScreen(device);

    if (DeviceFeatureHelper.isSupportPtz(mDevice) && DeviceSharePermissionHelper.isGivenLiveControlPermission(mDevice)){
      mDirection.setVisibility(View.VISIBLE);
      mDirection.setEnabled(true);
      mDirection.setAlpha(1F);
    }
    else mDirection.setVisibility(View.GONE);

    initPermissionView();

    if (isLandscape()) {
      setOrientationVisible(View.GONE, View.VISIBLE, mIsSpite);
    } else {
      setOrientationVisible(View.VISIBLE, View.GONE, mIsSpite);
    }
  }

  /**
   * The sampler is created once and reused. It is registered as the audio callback, cleared, then
   * linked to the visualizer, so the waves reach only the current visualizer view.
   */
  private void initTalk() {
    if (mRecordingSampler == null) mRecordingSampler = new RecordingSampler();
    mVideoPresenter.setAudioDataCallback(mRecordingSampler);
    mRecordingSampler.clearViews();
    mRecordingSampler.link(mVisualizerView);
  }

  /**
   * Once talk starts, the sampler feeds the visualizer and the halo animation begins.
   */
  @Override public void onTalkPlaying() {
    super.onTalkPlaying();
    initTalk();
    mVisualizerLayout.setVisibility(View.VISIBLE);
    doTalkAnimator();
  }

  /**
   * Hides the talk visuals and puts back the land talk background that doTalkAnimator made
   * transparent. Both animators are cancelled and nulled, so a repeated end call does nothing to
   * them.
   */
  @Override public void onTalkPlayEnd() {

    super.onTalkPlayEnd();
    mVisualizerLayout.setVisibility(View.GONE);
    mTalkAnimatorBg.setVisibility(View.GONE);
    mTalkAnimatorTop.setVisibility(View.GONE);
    mTalkAnimatorBottom.setVisibility(View.GONE);
    mLandTalk.setBackgroundResource(R.drawable.video_land_circle);
    if (mTalkAnimator != null) {
      mTalkAnimator.cancel();
      mTalkAnimator = null;
    }
    if (mBottomTalkAnimator != null) {
      mBottomTalkAnimator.cancel();
      mBottomTalkAnimator = null;
    }
  }

  @Override public void onTalkFailure() {
    super.onTalkFailure();
  }

  /**
   * Quality controls stay hidden while recording; onRecordPlayEnd shows the label for the current
   * orientation again.
   */
  @Override public void onRecordPlaying() {
    super.onRecordPlaying();

    mQualityGroup.setVisibility(View.GONE);
    mQualityGroupLand.setVisibility(View.GONE);
    mVideoQuality.setVisibility(View.GONE);
    mLandQuality.setVisibility(View.GONE);
  }

  @Override public void onRecordPlayEnd(String path) {
    super.onRecordPlayEnd(path);

    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      mLandQuality.setVisibility(View.VISIBLE);
    } else {
      mVideoQuality.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Ignored until showTrafficView has run. Also skipped in split mode or when the label for the
   * current orientation is not bound.
   */
  @Override public void updateTrafficData(String traffic) {
    if (showTraffic) {
      if (!isLandscape()) {
        if (mIsSpite || mTrafficTv == null) return;
        Log.e("updateTrafficData", traffic);
        mTrafficTv.setText(traffic);
      } else {
        if (mIsSpite || mLandTrafficTv == null) return;
        Log.e("updateTrafficData", traffic);
        mLandTrafficTv.setText(traffic);
      }
    }
  }

  /**
   * Acts only on the change from hidden to shown. Outside split mode it shows the label for the
   * current orientation; in split mode both stay hidden. After a rotation, setOrientationVisible
   * picks the label again.
   */
  @Override public void showTrafficView() {
    if (!showTraffic) {
      showTraffic = true;
      if (isLandscape()) {
        if (!mIsSpite) {
          if (mLandTrafficTv != null) mLandTrafficTv.setVisibility(View.VISIBLE);
          if (mTrafficTv != null) mTrafficTv.setVisibility(View.GONE);
        } else {
          if (mLandTrafficTv != null) mLandTrafficTv.setVisibility(View.GONE);
          if (mTrafficTv != null) mTrafficTv.setVisibility(View.GONE);
        }
      } else {
        if (!mIsSpite) {
          if (mLandTrafficTv != null) mLandTrafficTv.setVisibility(View.GONE);
          if (mTrafficTv != null) mTrafficTv.setVisibility(View.VISIBLE);
        } else {
          if (mLandTrafficTv != null) mLandTrafficTv.setVisibility(View.GONE);
          if (mTrafficTv != null) mTrafficTv.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * Clears the flag so updateTrafficData stops writing, and hides both labels.
   */
  @Override public void hideTrafficView() {
    if (showTraffic) {
      showTraffic = false;
      if (mLandTrafficTv != null) mLandTrafficTv.setVisibility(View.GONE);
      if (mTrafficTv != null) mTrafficTv.setVisibility(View.GONE);
    }
  }

  /**
   * The background and bottom halos pulse alpha 1 to 0.5 and scale 1 to 1.5 over 1000 ms. With
   * 2000 repeats that is 2001 runs, about 33 minutes, unless onTalkPlayEnd cancels them. Both
   * animators share the same holders, and the top image is shown but not animated.
   */
  private void doTalkAnimator() {
    mLandTalk.setScaleX(1.0f);
    mLandTalk.setScaleY(1.0f);
    mLandTalk.setBackgroundColor(Color.TRANSPARENT);
    mTalkAnimatorBg.setVisibility(View.VISIBLE);
    mTalkAnimatorTop.setVisibility(View.VISIBLE);
    mTalkAnimatorBottom.setVisibility(View.VISIBLE);
    PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.5f);
    PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.5f);
    PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.5f);
    mTalkAnimator = ObjectAnimator.ofPropertyValuesHolder(mTalkAnimatorBg, pvhX, pvhY, pvhZ)
        .setDuration(1000);
    mTalkAnimator.setRepeatCount(2000);
    mTalkAnimator.start();
    mBottomTalkAnimator =
        ObjectAnimator.ofPropertyValuesHolder(mTalkAnimatorBottom, pvhX, pvhY, pvhZ)
            .setDuration(1000);
    mBottomTalkAnimator.setRepeatCount(2000);
    mBottomTalkAnimator.start();
  }

  /**
   * The split decision comes from the mIsSpite field; the isSplit argument is not read. Outside
   * split mode, the traffic and watcher views return only if their flags are set. In every mode
   * the quality groups close and an open device list slides away.
   */
  @Override protected void setOrientationVisible(int portraitVisible, int landscapeVisible,
      boolean isSplit) {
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
          mLayoutLandWatcher.setVisibility(View.VISIBLE);
          mLayoutWatcher.setVisibility(View.GONE);
        } else {
          mLayoutLandWatcher.setVisibility(View.GONE);
          mLayoutWatcher.setVisibility(View.VISIBLE);
        }
      }
    }
    mQualityGroup.setVisibility(View.GONE);
    mQualityGroupLand.setVisibility(View.GONE);
    if (mDeviceList.getVisibility() == View.VISIBLE) {
      AnimationUtil.switchVideoMenuByAnimation(getContext(), mDeviceList, false, 2);
    }
  }

  /**
   * A pause after onBackPress unbinds the presenter, while other pauses only stop the video. The
   * flag is reset, so only one pause is treated as a back exit. Talk, audio, recording, traffic
   * and watcher monitoring stop on every pause.
   */
  @Override public void onPause() {
    super.onPause();

    if (onIsBackPress) mVideoPresenter.unBind();
    else mVideoPresenter.stopVideo(true);
    onIsBackPress = false;

    mVideoPresenter.stopTalk(true);
    mVideoPresenter.stopAudio(true);
    mVideoPresenter.stopRecord();
    mVideoPresenter.stopMonitorTraffic(mDeviceId);
    mVideoPresenter.cancelMonitorWatcher();
  }

  /**
   * Set by onBackPress when PTZ mode is off, and used up by the next onPause.
   */
  boolean onIsBackPress;

  /**
   * Returns true when back only left PTZ mode. Returns false to let the host handle back, marking
   * the coming pause as an exit.
   */
  public boolean onBackPress() {
    boolean isBackProcess = true;
    if (mPTZMode) {
      onCloseClick();
    } else {
      onIsBackPress = true;
      isBackProcess = false;
    }

    return isBackProcess;
  }

  /**
   * Switches the player to the cached device without a full reset and relabels the screen for it;
   * the preset list is not fetched again here.
   */
  @Override public void onItemClick(String deviceId) {

    //选择切换设备不会清空pspLIst数据
    mDevice = DeviceCache.getInstance().getDevice(deviceId);
    try {
      mVideoPresenter.setSource(new LiveData(mDevice),false);
    } catch (Exception e) {
      e.printStackTrace();
    }
    mVideoPresenter.replace(deviceId);
    mTitle.setText(mDevice.getAlias());
    mDeviceId = mDevice.getDeviceId();
    initPermissionView();
    mVideoQuality.setVisibility(View.VISIBLE);
    mLandQuality.setVisibility(View.VISIBLE);
    if (screenStateChangeView != null) screenStateChangeView.onSingleScreen(mDevice);
  }

  /**
   * Lays the grid out as one horizontal strip: one column per entry, each 115 dp wide, with a
   * total width of entries times 119 dp. Example: density 3 and 4 entries give 1428 px total and
   * 345 px columns. The add tip shows while there are fewer than two entries. Each call builds a
   * new adapter, which is why onGetPspPoint calls this again to resize.
   */
  private void initPspGridView() {

    int length = 115;
    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    float density = dm.density;
    int gridviewWidth = (int) (pspLists.size() * 119 * density);
    int itemWidth = (int) (length * density);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
    pspGridview.setLayoutParams(params); // 重点    GridView的宽度
    pspGridview.setColumnWidth(itemWidth);// 重点
    pspGridview.setHorizontalSpacing(5);
    pspGridview.setStretchMode(GridView.NO_STRETCH);
    pspGridview.setNumColumns(pspLists.size()); // 重点
    tvAddPspTip.setVisibility(pspLists.size() >= 2 ? View.GONE : View.VISIBLE);
    pspAdapter = new PspAdapter(pspLists, getActivity(),pspPresenter,mDevice);
    pspAdapter.setVertical(true);
    pspGridview.setAdapter(pspAdapter);
    // A long press enters delete mode and swaps the cancel button for done, which onClick later
    // reverses; returning false leaves the event unconsumed.
    pspGridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!pspAdapter.isDeleteMode()) {
          imgPspCancle.setVisibility(View.GONE);
          imgPspDone.setVisibility(View.VISIBLE);
          pspAdapter.setShowDelete(true);
        }
        return false;
      }
    });
    // Taps do nothing in delete mode. With six entries, the last one is the add slot only if its
    // id is 0; otherwise all six are saved points and any tap calls that point. With fewer than
    // six, the last entry is always the add slot. Example: two saved plus the slot, tapping
    // position 2 requests a capture tagged with pspId, while position 0 calls the first point.
    // More than six entries matches no branch.
    pspGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!pspAdapter.isDeleteMode()) {
          if (pspLists.size() == 6) {
            if (pspLists.get(pspLists.size() - 1).getPsp_pspInfo().getPsp_id() == 0) {
              if (position == pspLists.size() - 1) {
                isSetPsp=true;
                pspId=(int)(System.currentTimeMillis()/1000);
                mVideoPresenter.setPspImage(mDevice.getDeviceId(),pspId+"");
              } else {
                isSetPsp = false;//非设置状态
                pspPresenter.callPsp(mDevice,1,pspLists.get(position).getPsp_pspInfo().getPsp_id());
              }
            }else{
              isSetPsp = false;
              pspPresenter.callPsp(mDevice,1,pspLists.get(position).getPsp_pspInfo().getPsp_id());
            }
          }
          else if (pspLists.size() < 6) {
            if (position == pspLists.size() - 1) {
              isSetPsp = true;
              pspId=(int)(System.currentTimeMillis()/1000);
              mVideoPresenter.setPspImage(mDevice.getDeviceId(),pspId+"");
            } else {
              isSetPsp = false;
              pspPresenter.callPsp(mDevice,1,pspLists.get(position).getPsp_pspInfo().getPsp_id());
            }
          }
        }
      }
    });
  }
  //获取psplist
  @Override public void onGetPspPoint(List<Psp_PspInfo> psp_pspInfos) {

    // Refills the shared list in place and appends the add placeholder only when fewer than six
    // points came back. The old adapter is notified, then the grid is rebuilt so its width and
    // column count match the new size.
    pspLists.clear();
    for (int i = 0; i < psp_pspInfos.size(); i++) {
      PspPoint p = new PspPoint();
      p.setPsp_pspInfo(psp_pspInfos.get(i));
      pspLists.add(p);
    }
    if (pspLists.size() < 6) {
      PspPoint pspPoint = new PspPoint();//显示加号预置点
      Psp_PspInfo psp_pspInfo = new Psp_PspInfo();
      psp_pspInfo.setPsp_name("");
      pspPoint.setPsp_pspInfo(psp_pspInfo);
      pspLists.add(pspPoint);
    }
    pspAdapter.notifyDataSetChanged();
    initPspGridView();
  }

  //获取图片不实用
  @Override public void onGetPspImage(int psp_id, String psp_image) {
  }

  /**
   * The third tip shows once per account, like the second. The list is fetched again only after a
   * save, not after a delete.
   */
  @Override public void onSetPspSuccess(boolean isDelete) {
    if (GlobalPrefs.getPreferences(getContext()).getInt(UserCache.getCache().getUser().getAccountName() + "psptip3", 0) == 0) {
      pspTip3.setVisibility(View.VISIBLE);
      GlobalPrefs.getPreferences(getContext()).putInt(UserCache.getCache().getUser().getAccountName() + "psptip3", 1);
    } else {
      pspTip3.setVisibility(View.GONE);
    }
    if(!isDelete)pspPresenter.obtainPsPPoint(mDevice,1);

  }

  @Override public void onCallPspCucess() {
  }

  @Override public void showloading() {
    showLoading();
  }

  @Override public void cancleLoading() {
    hideLoading();
  }

  /**
   * Paths containing "psp" are preset captures and are used only while isSetPsp is true. The
   * dialog accepts names of one to five characters; a rejected name shows a toast and the dialog
   * stays open. A valid name saves the point under pspId with is_set true. Any other path is a
   * normal snapshot: it is brought to the front, handed to the click listener, animated, and
   * cross-faded into mSnapView.
   */
  @Override public void onCaptureBroadcastBack(String path) {

    if (path.contains("psp")) {
      if (isSetPsp) {
        Psp_PspInfo psp_pspInfo = new Psp_PspInfo();
        psp_pspInfo.setPsp_id(pspId);
        psp_pspInfo.setIs_set(true);//设置通过
        SetPspDialog setPspDialog = SetPspDialog.create(getActivity())
            .onDialogClick(new SetPspDialog.OnDialogClickListener() {
              @Override
              public void onDialogClick(SetPspDialog dialog, View btn, SetPspDialog.BUTTON which, String name) {

                if (which == SetPspDialog.BUTTON.OK) {
                  if (name.length() > 5) {// 名称最多五位
                    ToastUtil.showToast(BaseApplication.mContext, R.string.psp_set_name_tip);
                  }else if (name.length() == 0) {
                    ToastUtil.showToast(BaseApplication.mContext, R.string.psp_set_name_min_tip);
                  } else {
                    psp_pspInfo.setPsp_name(name);
                    pspPresenter.setPspPoint(mDevice, 1, psp_pspInfo,false);
                    dialog.dismiss();
                  }
                }
                else if (which == SetPspDialog.BUTTON.CANCEL) {
                  dialog.dismiss();
                }
              }
            });
        setPspDialog.show();
        Log.e("PSPIMAGE", "DIALOG capturePath : " + path);
        setPspDialog.setImage(path);
      }
    } else {
      mSnapViewLayout.bringToFront();
      onClickListener.setPath(path,true);
      AnimationUtil.doSnapshotAnimation(mSnapViewLayout);
      Glide.with(getContext())
          .asDrawable()
          .load(path)
          .transition(new DrawableTransitionOptions().crossFade())
          .into(mSnapView);
    }
  }
  @Override
  public void ptzBorder() {
    ToastUtil.showToast(getContext(), R.string.ptz_border_tip);
  }

  /**
   * Traffic and watcher monitoring start only for the current device in single view;
   * onVideoFailure stops them under the same condition.
   */
  @Override public void onVideoPlaying(String devId) {
    super.onVideoPlaying(devId);

    if (!mIsSpite && mDeviceId.equals(devId)) {
      mVideoPresenter.startMonitorTraffic(mDeviceId);
      mVideoPresenter.startMonitorWatcher(mDeviceId);
    }
  }

  @Override public void onVideoFailure(String devId) {
    super.onVideoFailure(devId);
    if (!mIsSpite && mDeviceId.equals(devId)) {
      mVideoPresenter.stopMonitorTraffic(mDeviceId);
      mVideoPresenter.cancelMonitorWatcher();
    }
  }

  /**
   * Both counters get the number, even though only the layout for the current orientation is
   * shown, and none is shown in split mode. The flag lets setOrientationVisible show the right
   * layout after a rotation.
   */
  @Override public void showWatcherCountView(int userCount, String[] userNames) {
    super.showWatcherCountView(userCount, userNames);
    showWatcherCount = true;
    if (!mIsSpite) {
      if (isLandscape()) {
        mLayoutLandWatcher.setVisibility(View.VISIBLE);
      } else {
        mLayoutWatcher.setVisibility(View.VISIBLE);
      }
    }
    mTvWatcher.setText(String.valueOf(userCount));
    mTvLandWatcher.setText(String.valueOf(userCount));
  }

  @Override public void hideWatcherCountView() {
    super.hideWatcherCountView();
    showWatcherCount = false;
    mLayoutWatcher.setVisibility(View.GONE);
    mLayoutLandWatcher.setVisibility(View.GONE);
  }

  /**
   * Releases the preset presenter and then the video presenter once the base view teardown has
   * run.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    pspPresenter.release();
    mVideoPresenter.release();
  }

}
