/*
 * Plays back one device's recorded video, from its SD card or from cloud storage as chosen by the
 * MediaDataType argument, with a scrolling timeline and two date pickers. initPlayer reads the
 * type and builds both presenters, then startVideo either restarts playback or, while no normal
 * record state has been reported, shows loading and asks the presenter for the record state. The
 * state callbacks then either load the day's record list and query which dates have recordings, or
 * show an exception overlay. Timeline callbacks request play info for a time,
 * onHandlePlayCloud/onHandlePlaySD set the source and start, and picking a date stops playback,
 * clears the timeline and reloads that day.
 */
package bridetia;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import bridetia.constant.AchieveType;
import bridetia.constant.CloudDetailState;
import bridetia.entity.DeviceCloudInfo;
import bridetia.presenter.CloudAndSdPresenter;
import bridetia.presenter.CloudAndSdRecordDateQueryPresenter;
import bridetia.util.ClassCodeUtil;
import bridetia.util.CloudHelper;
import bridetia.view.ICloudAndSdRecordDateQueryView;
import bridetia.view.ICloudAndSdView;
import bridetia.wedgit.calendar.CalendarAdapter;
import bridetia.wedgit.calendar.OnDateSelectedListener;
import bridetia.wedgit.calendar.SelectedState;
import bridetia.wedgit.calendar.WrapDate;
import bridetia.wedgit.timeline.TimeLineView;
import bridetia.wedgit.timeline.callback.OnControllListener;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.localfile.util.ContextUtils;
import com.velravik.localfile.util.DateTimeUtils;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.sdk.errorcode.ErrorCodeManager;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.account.DensityUtil;
import com.lenovo.danale.camera.devsetting.sd_manage.StorageSetActivity;
import com.lenovo.danale.camera.tip.InfoDialog;
import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import video.VideoBaseFragment;
import video.bean.CloudRecordInfo;
import video.constant.MediaDataType;
import video.model.data.CloudRecordData;
import video.model.data.SDRecordData;
import video.utils.AnimationUtil;

public class CloudSDRecordFragment extends VideoBaseFragment implements ICloudAndSdView, OnControllListener, ICloudAndSdRecordDateQueryView {

    /**
     * Landscape date icon; its click opens the calendar dialog built in showDateSelectDialog.
     */
    @BindView(R.id.iv_date_pick)
    ImageView mLandDatePick;
    @BindView(R.id.land_rolling)
    ImageView rollImageView;

    /**
     * Toggles the horizontal date strip; its rotation is -90 while the strip is shown and 90 while
     * hidden.
     */
    @BindView(R.id.iv_date_btn)
    ImageView mBtnDate;

    /**
     * Read from the arguments in initPlayer; SD_RECORD and BRIDETIA pick the SD or cloud branch in
     * date selection, scroll loading and onClickMoreBtn.
     */
    MediaDataType mMediaDataType;

    @BindView(R.id.video_type_flag)
    ImageView mVideoTypeFlag;

    RelativeLayout cloudTipRl;

    /**
     * Card sizes stored by onSdInfoNormal and passed on to the SD info screen by onClickMoreBtn.
     */
    private long mTotalSize;
    private long mFreeSize;

    /**
     * Last chosen date with a 1-based month; mYear stays 0 until a date is picked, and the dialog
     * then opens on today.
     */
    private int mYear;
    private int mDay;
    private int mMonth;
    /**
     * Null until the first date query result reaches fillCalendarAdapter, so every user of it
     * checks for null or replaces it.
     */
    private CalendarAdapter mCalendarAdapter;
    private CloudAndSdRecordDateQueryPresenter mCloudAndSdRecordDateQueryPresenter;

    /**
     * Time of the last "load older dates" request, used to space such requests at least 3000 ms
     * apart.
     */
    private long mLastLoadMoreTime;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Stays false until the first startVideo call after the record state became normal, so that
     * call only sets it and later calls restart playback.
     */
    boolean mIsFirstIn;
    /**
     * Whether audio was running when playback last stopped; every path that starts video restarts
     * audio when this is true.
     */
    boolean needPlayAudio;
    /**
     * False until onSdInfoNormal or onCloudNormal runs; while false, startVideo goes through
     * resumeData to query the state again.
     */
    boolean mRecordStateNormal;
    /**
     * Set by the play/pause button so that the next playing or ended callback keeps the timeline
     * stopped instead of moving it; both callbacks clear it.
     */
    private boolean mHandlePause;

    TimeLineView mTimeLineView;
    View mTimeLineLayout;
    TextView mTimelinePointer;

    /**
     * Gap of 120000 ms (two minutes) between timeline positions; larger jumps show loading in
     * onPlayVideo and use stop(true) in onStopVideo.
     */
    private final int SPACE_IGNORE = 1000 * 120;

    private DeviceCloudInfo mDevCloudInfo;

    CloudAndSdPresenter mCloudAndSdPresenter;

    /**
     * Built lazily and set back to null on dismiss, so each new opening rebuilds the picker with
     * the current date range and selection.
     */
    Dialog datePickDialog;

    /**
     * Full-size overlay on the player that shows why no recording can play, with optional cloud
     * tips and an open/renew button.
     */
    LinearLayout mExceptionLayout;

    TextView mExceptionDes;
    TextView mCloudTip1;
    TextView mCloudTip2;
    TextView mCloudTip3;
    TextView mCloudOpen;

    /**
     * Cached layout params reused each time handleTimeline moves the timeline between the player
     * layout and the control layout.
     */
    private RelativeLayout.LayoutParams mTimeLineLayoutLandscapeParams;
    private FrameLayout.LayoutParams mTimeLineLayoutPortraitParams;

    /**
     * The "MediaDataType" key must match the one initPlayer reads; the device id goes under
     * "device_id".
     */
    public static CloudSDRecordFragment newInstance(String deviceId, MediaDataType dataType) {
        CloudSDRecordFragment videoFragment = new CloudSDRecordFragment();

        Bundle arguments = new Bundle();
        arguments.putString("device_id", deviceId);
        arguments.putSerializable("MediaDataType", dataType);

        videoFragment.setArguments(arguments);
        return videoFragment;
    }

    /**
     * Turns the live-view controls of the base fragment into playback controls: quality options
     * are hidden, the talk button becomes play/pause, and the timeline, date strip and exception
     * overlay are added.
     */
    @Override
    protected void initView() {
        rollImageView.setVisibility(View.INVISIBLE);
        mQualityGroup.setVisibility(View.GONE);
        mVideoQuality.setVisibility(View.GONE);
        mLandQuality.setVisibility(View.GONE);
        mQualityGroupLand.setVisibility(View.GONE);

        mAudioInPlayer.setVisibility(View.VISIBLE);
        mLandDatePick.setVisibility(View.VISIBLE);
        mAudioInPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAudio();
            }
        });
        mMaxInPlayer.setVisibility(View.VISIBLE);
        mMaxInPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickMax();
            }
        });

        // The talk button now toggles playback (see onClickTalk), so it shows play and pause icons
        // instead of talk icons.
        mTalk.setBackgroundResource(R.drawable.video_operate_circle);
        mTalk.setImageResource(R.drawable.play_selector);
        mLandTalk.setImageResource(R.drawable.play_land_selector);

        // Raises the landscape bottom bar by 67 dp, the same height given to the timeline in
        // landscape, so the two do not overlap.
        RelativeLayout.LayoutParams layoutParamsBottom = (RelativeLayout.LayoutParams) mLandBottomLayout.getLayoutParams();
        layoutParamsBottom.bottomMargin = DensityUtil.dptopx(getContext(), 67);
        mLandBottomLayout.setLayoutParams(layoutParamsBottom);

        mVideoTypeFlag.setImageResource(R.drawable.vcr);
        mFlag.setImageResource(R.drawable.vcr_white);

        // The pointer text sits 8 dp above the player's bottom; handleTimeline adds the timeline
        // height to that margin in landscape.
        mTimelinePointer = new TextView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(0, 0, 0, ContextUtils.dp2px(getContext(), 8));
        mTimelinePointer.setLayoutParams(layoutParams);
        mTimelinePointer.setTextColor(getResources().getColor(com.velravik.local.R.color.cl_333333));
        mTimelinePointer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mPlayerLayout.addView(mTimelinePointer);

        // Must run after the pointer exists, since addTimelineView hands it to the timeline
        // through setTimeTextView.
        addTimelineView();

        mBtnDate.setVisibility(View.VISIBLE);
        mBtnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDatePickerShow()){
                    setDataPickerShow(false);
                    mBtnDate.setRotation(90);
                } else {
                    mBtnDate.setRotation(-90);
                    setDataPickerShow(true);
                }
            }
        });
        // Tapping the date text behaves exactly like the date button.
        mCurrentTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDatePickerShow()){
                    setDataPickerShow(false);
                    mBtnDate.setRotation(90);
                } else {
                    mBtnDate.setRotation(-90);
                    setDataPickerShow(true);
                }
            }
        });
        initTimeTv();

        mLandDatePick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateSelectDialog();
            }
        });


        // The date strip scrolls sideways; older dates are prepended at position 0, on the left.
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSelectDateRecyclerView.setLayoutManager(mLinearLayoutManager);
        mSelectDateRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //null判定是因为mCalendarAdapter这时候可能还没有初始化
                if (mMediaDataType == MediaDataType.SD_RECORD && newState == RecyclerView.SCROLL_STATE_IDLE && mCalendarAdapter != null) {
                    //滚动停止时获取当前的时间
                    long time = System.currentTimeMillis();
                    // Loads older SD dates only after scrolling stops at the first item, at most
                    // once per 3000 ms and only while the strip holds fewer than 365 days; with
                    // isMore true the result is prepended by fillCalendarAdapter. Example: with 30
                    // days shown, stopping at item 0 requests 60 more days.
                    if (time - mLastLoadMoreTime >= 3000) {//每隔3秒加载一次
                        int totalItemCount = mCalendarAdapter.getItemCount();
                        //如果第一个可见位置为0并且总数小于365,则加载更多
                        if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0) {
                            if (totalItemCount < 365) {
                                if (mCloudAndSdRecordDateQueryPresenter != null) {
                                    mCloudAndSdRecordDateQueryPresenter.querySDRecordExistedState(mDeviceId, 1, mCalendarAdapter, 60, true);
                                }
                                mLastLoadMoreTime = time;
                            }
                        }
                    }
                }
            }
        });

        addExceptionView();

        // Reset so that the first startVideo call goes through resumeData and the state check.
        mRecordStateNormal = false;
        // The cloud tip banner is shown only for cloud playback; onClickCloudTipClose hides it.
        if (mMediaDataType == MediaDataType.BRIDETIA) {
            cloud7tipRl.setVisibility(View.VISIBLE);
        } else {
            cloud7tipRl.setVisibility(View.GONE);
        }
    }

    /**
     * The overlay starts hidden; each exception callback brings it to the front and shows it, and
     * onTimeLineDraw hides it once records arrive.
     */
    private void addExceptionView() {
        mExceptionLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_record_exception, mPlayer, false);

        mExceptionDes = (TextView) mExceptionLayout.findViewById(R.id.exception_des);
        mCloudTip1 = (TextView) mExceptionLayout.findViewById(R.id.cloud_tip_1);
        mCloudTip2 = (TextView) mExceptionLayout.findViewById(R.id.cloud_tip_2);
        mCloudTip3 = (TextView) mExceptionLayout.findViewById(R.id.cloud_tip_3);
        mCloudOpen = (TextView) mExceptionLayout.findViewById(R.id.cloud_to_open);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mExceptionLayout.setLayoutParams(layoutParams);
        mExceptionLayout.setVisibility(View.GONE);
        if (mExceptionLayout.getParent() != null) {
            mPlayerLayout.removeView(mExceptionLayout);
        }
        mPlayerLayout.addView(mExceptionLayout);

        // The open/renew button leads to the SD info screen or the cloud service pages, as decided
        // in onClickMoreBtn.
        mCloudOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickMoreBtn();
            }
        });
    }

    /**
     * Stops the timeline and releases the player after the base class is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mTimeLineView != null) {
            mTimeLineView.destory();
        }
        mVideoPresenter.release();
    }

    /**
     * Shows today at midnight in the form "yyyy.MM.dd HH:mm:ss EEEE" until the timeline reports a
     * real playback time.
     */
    private void initTimeTv() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        mCurrentTimeTv.setText(DateTimeUtils.getDateTime(cal.getTime().getTime(), "yyyy.MM.dd HH:mm:ss EEEE", null));
    }

    /**
     * The data type must be read before the player and the presenters are built, because both take
     * it; presenters are created here so they exist before startVideo can call resumeData.
     */
    @Override
    protected void initPlayer() {
        mMediaDataType = (MediaDataType) getArguments().getSerializable("MediaDataType");
        mVideoPresenter.initPlayer(mPlayer, mMediaDataType);
        mVideoPresenter.setOnSingleClickListener(this);
        mVideoPresenter.setOnTimeCallback(this);
        initPresenter();
    }

    /**
     * With a normal state, the first call only arms mIsFirstIn and later calls restart video, plus
     * audio if it was running; without one, the state is queried again.
     */
    @Override
    protected void startVideo() {
        if (mRecordStateNormal) {
            if (mIsFirstIn) {
                mVideoPresenter.startVideo();
                if (needPlayAudio) {
                    mVideoPresenter.startAudio();
                }
            }
            mIsFirstIn = true;
        } else {
            resumeData();
        }

    }


    /**
     * The state presenter gets the device id before any getState, list or play-info call; the date
     * query presenter reports back to this fragment through bindView.
     */
    private void initPresenter() {
        mCloudAndSdPresenter = new CloudAndSdPresenter(this, mMediaDataType);
        mCloudAndSdPresenter.setData(mDeviceId);

        mCloudAndSdRecordDateQueryPresenter = new CloudAndSdRecordDateQueryPresenter();
        mCloudAndSdRecordDateQueryPresenter.bindView(this);
    }

    /**
     * Loading stays visible until a state callback or a playback callback hides it.
     */
    private void resumeData() {
        showLoading();
        mCloudAndSdPresenter.getState();
    }

    /**
     * Both params are 67 dp high. The timeline always starts in the control layout with portrait
     * params, and only its drawing mode follows the current orientation.
     */
    private void addTimelineView() {
        if (mTimeLineLayoutLandscapeParams == null) {
            mTimeLineLayoutLandscapeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ContextUtils.dp2px(getContext(), 67));
            mTimeLineLayoutLandscapeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        if (mTimeLineLayoutPortraitParams == null) {
            mTimeLineLayoutPortraitParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ContextUtils.dp2px(getContext(), 67));
            mTimeLineLayoutPortraitParams.gravity = Gravity.BOTTOM;
        }

        mTimeLineLayout = View.inflate(getContext(), R.layout.velravik_timeline_ide, null);
        mTimeLineView = (TimeLineView) mTimeLineLayout.findViewById(R.id.time_line);
        mTimeLineView.setTimeTextView(mTimelinePointer);
        mTimeLineView.setOnControllListener(this);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mTimeLineView.horizontal();
        } else {
            mTimeLineView.vertical();
        }
        mVideoControlLayout.removeAllViews();
        mVideoControlLayout.addView(mTimeLineLayout, mTimeLineLayoutPortraitParams);
    }

    /**
     * The layout is detached from its current parent first, since a View with a parent cannot be
     * added to another ViewGroup. In landscape it overlays the player bottom and the pointer is
     * lifted by the timeline height; in portrait it goes back under the player.
     */
    private void handleTimeline() {
        if (mTimeLineLayout.getParent() != null) {
            ((ViewGroup) mTimeLineLayout.getParent()).removeView(mTimeLineLayout);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mPlayerLayout.addView(mTimeLineLayout, mTimeLineLayoutLandscapeParams);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTimelinePointer.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, ContextUtils.dp2px(getContext(), 8) + mTimeLineView.getHeight());
            mTimelinePointer.setLayoutParams(layoutParams);
            mTimeLineView.horizontal();
        } else {
            mVideoControlLayout.addView(mTimeLineLayout, mTimeLineLayoutPortraitParams);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTimelinePointer.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, ContextUtils.dp2px(getContext(), 8));
            mTimelinePointer.setLayoutParams(layoutParams);
            mTimeLineView.vertical();
        }
    }

    /**
     * Play/pause toggle: mHandlePause makes the following playing/ended callback keep the timeline
     * stopped, and any recording is stopped before the video state flips.
     */
    @OnClick({R.id.tb_vposition_talk, R.id.land_talk})
    public void onClickTalk() {
        mHandlePause = true;
        mVideoPresenter.stopRecord();
        mVideoPresenter.clickVideo();
        needPlayAudio = mAudioState == MediaState.RUNNING;
        if (needPlayAudio) {
            mVideoPresenter.startAudio();
        }
    }

    /**
     * Stops current playback, marks the state normal, loads the SD record list for the presenter's
     * current date, and queries 30 days of record existence with isMore false, so
     * fillCalendarAdapter builds a new strip.
     */
    @Override
    public void onSdInfoNormal(long totalSize, long freeSize) {
        mVideoPresenter.stopVideo(true);
        mRecordStateNormal = true;
        mCloudAndSdPresenter.getSDRecordList();

        mCloudAndSdRecordDateQueryPresenter.querySDRecordExistedState(mDeviceId, 1, mCalendarAdapter, 30, false);
        mTotalSize = totalSize;
        mFreeSize = freeSize;
    }

    /**
     * Besides the overlay, shows a dialog whose OK button opens the storage settings screen for
     * this device so the card can be formatted.
     */
    @Override
    public void onSdInfoException() {
        hideLoading();
        mExceptionLayout.bringToFront();
        mExceptionLayout.setVisibility(View.VISIBLE);
        mExceptionDes.setText(R.string.sd_not_found);

        InfoDialog.create(getActivity())
                .hasTitleView(true)
                .setInfoTitle(R.string.no_decton_sd)
                .setInfoMessage(R.string.no_decton_sd_to_format)
                .setokButtonText(R.string.go_format)
                .onDialogClick(new InfoDialog.OnDialogClickListener() {
                    public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                        dialog.dismiss();
                        if (which == InfoDialog.BUTTON.OK) {
                            //  跳转到存储卡格式化页面
                            StorageSetActivity.startActivity(getActivity(),mDeviceId);
                        }
                    }
                }).show();
    }

    @Override
    public void onDeviceOffline() {
        hideLoading();
        mExceptionLayout.bringToFront();
        mExceptionLayout.setVisibility(View.VISIBLE);
        mExceptionDes.setText(R.string.dev_is_offline);
    }

    /**
     * The number of days queried for record existence is the cycle length of the cloud plan.
     */
    @Override
    public void onCloudNormal(DeviceCloudInfo devCloudInfo) {
        mRecordStateNormal = true;
        mDevCloudInfo = devCloudInfo;
        mCloudAndSdPresenter.getCloudRecordList();

        int cycleDays = devCloudInfo.getCloudInfo().getCycleDays();
        mCloudAndSdRecordDateQueryPresenter.queryCloudRecordExistedState(mDeviceId, 1, cycleDays);
    }

    /**
     * Only the owner of the device gets the renew button; other users just see the message.
     */
    @Override
    public void onCloudExpire(DeviceCloudInfo devCloudInfo) {
        mDevCloudInfo = devCloudInfo;

        hideLoading();
        mExceptionLayout.bringToFront();
        mExceptionLayout.setVisibility(View.VISIBLE);
        mExceptionDes.setText(R.string.cloud_not_outdate);
        if (DeviceHelper.isMyDevice(mDevice)) {
            mCloudOpen.setText(R.string.cloud_go_renewal);
            mCloudOpen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the three cloud tips, plus the open button for the owner.
     */
    @Override
    public void onCloudUnOpen(DeviceCloudInfo devCloudInfo) {
        mDevCloudInfo = devCloudInfo;

        hideLoading();
        mExceptionLayout.bringToFront();
        mExceptionLayout.setVisibility(View.VISIBLE);
        mExceptionDes.setText(R.string.cloud_not_open);
        mCloudTip1.setVisibility(View.VISIBLE);
        mCloudTip2.setVisibility(View.VISIBLE);
        mCloudTip3.setVisibility(View.VISIBLE);
        if (DeviceHelper.isMyDevice(mDevice)) {
            mCloudOpen.setText(R.string.cloud_go_open);
            mCloudOpen.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCloudNotSupport() {
        hideLoading();
        mExceptionLayout.bringToFront();
        mExceptionLayout.setVisibility(View.VISIBLE);
        mExceptionDes.setText(R.string.cloud_not_support);
    }

    /**
     * Records are available: hides the overlay, hands the list to the timeline, enables scrolling
     * and moves it with scrollToTime(1).
     */
    @Override
    public void onTimeLineDraw(ArrayList<CloudRecordInfo> recordInfoList) {
        mExceptionLayout.setVisibility(View.GONE);
        mTimeLineView.setRecordInfoList(recordInfoList);
        mTimeLineView.setCanScroll(true);
        mTimeLineView.scrollToTime(1);
    }

    /**
     * Empties the timeline and stops its scrolling before a new day's list is loaded.
     */
    private void resetTime() {
        mTimeLineView.setRecordInfoList(new ArrayList<CloudRecordInfo>());
        mTimeLineView.stopScroll(102);
        mTimeLineView.scrollToTime(0);
    }

    /**
     * Tips and the open button are hidden again because an earlier cloud callback may have shown
     * them.
     */
    @Override
    public void onTimelineNull() {
        hideLoading();
        mExceptionLayout.bringToFront();
        mExceptionLayout.setVisibility(View.VISIBLE);
        mCloudTip1.setVisibility(View.GONE);
        mCloudTip2.setVisibility(View.GONE);
        mCloudTip3.setVisibility(View.GONE);
        mCloudOpen.setVisibility(View.GONE);
        mExceptionDes.setText(R.string.record_null);
    }

    /**
     * Shows the platform text for the error code and re-enables timeline scrolling so another time
     * can be picked.
     */
    @Override
    public void onPlayCloudError(int code) {
        Toast.makeText(getContext(), ErrorCodeManager.getInstance().getPlatformErrorCodeString(code), Toast.LENGTH_SHORT).show();

        mTimeLineView.setCanScroll(true);
        hideLoading();
    }

    /**
     * A failed cast is only logged; startVideo still runs with whatever source the player already
     * holds.
     */
    @Override
    public void onHandlePlayCloud(CloudRecordDevice cloudRecordDevice) {
        hideLoading();
        try {
            mVideoPresenter.setSource(CloudRecordData.cast(cloudRecordDevice));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mVideoPresenter.startVideo();
        if (needPlayAudio) {
            mVideoPresenter.startAudio();
        }
    }

    @Override
    public void onHandlePlaySD(SdRecordDevice sdRecordDevice) {
        hideLoading();
        try {
            mVideoPresenter.setSource(SDRecordData.cast(sdRecordDevice));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mVideoPresenter.startVideo();
        if (needPlayAudio) {
            mVideoPresenter.startAudio();
        }
    }

    @Override
    public void onFreeCloudCallback(int state) {

    }

    @Override
    public void onActivityServiceList(boolean haveUseChange, String url) {

    }

    /**
     * Called when the timeline settles on a time. Example: startTime - lastTime = 300000 ms, more
     * than 120000, so loading is shown; a 60000 ms move plays without it. Play info is requested
     * in both cases.
     */
    @Override
    public void onPlayVideo(long startTime, long lastTime, long nextTime, boolean isTouch) {
        if (startTime - lastTime > SPACE_IGNORE) {
            showLoading();
        }
        mCloudAndSdPresenter.getPlayInfo(mDeviceId, startTime);
    }

    /**
     * Remembers running audio so it restarts with the next video; the stop flag is true only when
     * the gap to the next time is over two minutes.
     */
    @Override
    public void onStopVideo(long lastTime, long nextTime, boolean isTouch) {
        if (mAudioState == MediaState.RUNNING) {
            needPlayAudio = true;
        }

        if (nextTime - lastTime > SPACE_IGNORE) {
            mVideoPresenter.stop(true);
        } else {
            mVideoPresenter.stop(false);
        }
    }

    /**
     * Normal playback hides the time text and lets the timeline follow the video; after the
     * play/pause button, the timeline is kept stopped. The icons switch to pause either way.
     */
    @Override
    public void onVideoPlaying(String deviceId) {
        super.onVideoPlaying(deviceId);

        if (!mHandlePause) {
            mTimeLineView.hideTimeTv();
            mTimeLineView.videoPlayOk();
            mTimeLineView.startScroll();
        } else {
            mTimeLineView.stopScroll(102);
        }
        mTimeLineView.setCanScroll(true);
        mTalk.setImageResource(R.drawable.pause_selector);
        mLandTalk.setImageResource(R.drawable.pause_land_selector);
        mHandlePause = false;
    }

    /**
     * Normal end shows the time text again; after the play/pause button the timeline is kept
     * stopped. The icons switch back to play.
     */
    @Override
    public void onVideoPlayEnd(String deviceId) {
        super.onVideoPlayEnd(deviceId);

        if (!mHandlePause) {
            mTimeLineView.showTimeTv();
            mTimeLineView.videoStopOk();
        } else {
            mTimeLineView.stopScroll(102);
        }
        mTimeLineView.setCanScroll(true);
        mTalk.setImageResource(R.drawable.play_selector);
        mLandTalk.setImageResource(R.drawable.play_land_selector);
        mHandlePause = false;
    }

    /**
     * Re-enables scrolling so another time can be tried after a failure.
     */
    @Override
    public void onVideoFailure(String deviceId) {
        super.onVideoFailure(deviceId);
        mTimeLineView.setCanScroll(true);
    }

    @Override
    public void updateTrafficData(String s) {

    }

    @Override
    public void showTrafficView() {

    }

    @Override
    public void hideTrafficView() {

    }

    /**
     * Moves the timeline to the container matching the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        handleTimeline();
    }

    /**
     * In landscape the timeline is animated in and out along with the other overlays; in portrait
     * it stays visible.
     */
    @Override
    protected void setOrientationVisible( int portraitVisible, int landscapeVisible,boolean fromGestrue) {
        super.setOrientationVisible(portraitVisible, landscapeVisible,fromGestrue);
        mAudioInPlayer.setVisibility(portraitVisible);
        mMaxInPlayer.setVisibility(portraitVisible);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AnimationUtil.switchVideoMenuByAnimation(getContext(), mTimeLineLayout, landscapeVisible == View.VISIBLE, 1);
        } else {
            mTimeLineLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void reLayout(int orientation) {

    }


    /**
     * Records whether audio was running for the next start, then stops the timeline and the video;
     * skipped if the timeline was never created.
     */
    @Override
    public void onPause() {
        super.onPause();
        needPlayAudio = mAudioState == MediaState.RUNNING;
        if (mTimeLineView != null) {
            mTimeLineView.stopScroll(103);
            mVideoPresenter.stop(true);
        }
    }

    /**
     * With isMore and an existing adapter, older dates are prepended and the view scrolls to the
     * last new item; otherwise a new adapter replaces the strip, its last entry is selected and
     * scrolled to, so wrapDates must not be empty there. Example: 60 prepended dates make the view
     * scroll to position 59, just left of the previous first date. The selection listener is set
     * again each time.
     */
    private void fillCalendarAdapter(List<WrapDate> wrapDates, boolean isMore) {
        if (isMore && mCalendarAdapter != null && mCalendarAdapter.getWrapDates() != null) {//添加到上面
            mCalendarAdapter.getWrapDates().addAll(0, wrapDates);
            mCalendarAdapter.notifyItemRangeInserted(0, wrapDates.size());
            //左移
            mLinearLayoutManager.scrollToPosition(wrapDates.size() - 1);
        } else {//新建
            mCalendarAdapter = new CalendarAdapter(wrapDates);
            mSelectDateRecyclerView.setAdapter(mCalendarAdapter);
            wrapDates.get(wrapDates.size() - 1).setSelectedState(SelectedState.SELECTED);
            mLinearLayoutManager.scrollToPosition(wrapDates.size() - 1);
        }
        mCalendarAdapter.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // Calendar.MONTH is 0-based, so one is added to match the 1-based month sent to
                // the presenter.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                mYear = calendar.get(Calendar.YEAR);
                mDay = calendar.get(Calendar.DATE);
                mMonth = calendar.get(Calendar.MONTH) + 1;

                String day = mDay < 10 ? "0" + mDay : String.valueOf(mDay);
                String month = mMonth < 10 ? "0" + mMonth : String.valueOf(mMonth);

                // Stops playback and clears the timeline before the presenter's date changes, then
                // reloads that day's list for the current data type.
                mVideoPresenter.stop(true);
                resetTime();
                mCloudAndSdPresenter.setDate(mYear, mMonth, mDay);
                if (mMediaDataType == MediaDataType.SD_RECORD) {
                    showLoading();
                    mCloudAndSdPresenter.getSDRecordList();
                } else if (mMediaDataType == MediaDataType.BRIDETIA) {
                    showLoading();
                    mCloudAndSdPresenter.getCloudRecordList();
                }
            }
        });
    }

    @Override
    public void onGetQueryDateSuccess(List<WrapDate> wrapDates, boolean isMore) {
        fillCalendarAdapter(wrapDates, isMore);
    }

    /**
     * Failure builds the strip the same way, so dates still appear from whatever list is returned.
     */
    @Override
    public void onGetQueryDateFailed(List<WrapDate> wrapDates, boolean isMore) {
        fillCalendarAdapter(wrapDates, isMore);
    }

    /**
     * The picker allows dates from three months back (held in nextYear) to tomorrow and opens on
     * the last chosen date, or today if none. The window height is fixed at 1000 pixels.
     */
    private void showDateSelectDialog() {
        if (datePickDialog == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_date_select,null);
            CalendarPickerView pkView = (CalendarPickerView) view.findViewById(R.id.date_pick_view);
            datePickDialog = new Dialog(getActivity());
            datePickDialog.setContentView(view);

            Calendar nextYear = Calendar.getInstance();
            nextYear.add(Calendar.MONTH, -3);
            Calendar maxDate = Calendar.getInstance();
            maxDate.add(Calendar.DAY_OF_MONTH, 1);
            Calendar today = Calendar.getInstance();
            if (mYear != 0) {
                today.set(Calendar.YEAR, mYear);
                today.set(Calendar.MONTH, mMonth - 1);
                today.set(Calendar.DATE, mDay);
            }
            pkView.init(nextYear.getTime(), maxDate.getTime()).withSelectedDate(today.getTime());
            pkView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
                @Override
                public void onDateSelected(Date date) {
                    // Same reload path as the strip listener in fillCalendarAdapter, after which
                    // the dialog is closed.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    mYear = calendar.get(Calendar.YEAR);
                    mDay = calendar.get(Calendar.DATE);
                    mMonth = calendar.get(Calendar.MONTH) + 1;

                    mVideoPresenter.stop(true);
                    resetTime();
                    mCloudAndSdPresenter.setDate(mYear, mMonth, mDay);
                    if (mMediaDataType == MediaDataType.SD_RECORD) {
                        showLoading();
                        mCloudAndSdPresenter.getSDRecordList();
                    } else if (mMediaDataType == MediaDataType.BRIDETIA) {
                        showLoading();
                        mCloudAndSdPresenter.getCloudRecordList();
                    }
                    datePickDialog.dismiss();
                }

                @Override
                public void onDateUnselected(Date date) {

                }
            });
            WindowManager.LayoutParams lp = datePickDialog.getWindow().getAttributes();
            lp.height = 1000;
            datePickDialog.getWindow().setAttributes(lp);
            datePickDialog.show();
            // Clearing the field makes the next opening rebuild the picker with fresh bounds and
            // the current selection.
            datePickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    datePickDialog = null;
                }
            });
        } else {
            datePickDialog.show();
        }
    }


    /**
     * SD playback opens the card info screen with the stored sizes. Otherwise cloud info is
     * fetched cache-first and handled on the main thread: no action when cloud is not supported,
     * the renewal page for opened, expired or near-expiry plans, and the add-service page, based
     * on the first product type, for any other state. Errors are ignored.
     */
    public void onClickMoreBtn() {
        if (mMediaDataType == MediaDataType.SD_RECORD) {
            NewDeviceSdInfoActivity.startActivity(getActivity(),  mDeviceId, mTotalSize, mFreeSize);
        } else {
            CloudHelper.getCloudInfoByDevice(mDevice, AchieveType.CACHE_FIRST)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<DeviceCloudInfo>() {
                        @Override
                        public void call(DeviceCloudInfo deviceCloudInfo) {
                            CloudDetailState state = deviceCloudInfo.getCloudState();
                            if (state != CloudDetailState.NOT_SUPPORT) {
                                if (state == CloudDetailState.OPENED_NORMAL || state == CloudDetailState.HAS_EXPIRED || state == CloudDetailState.NEAR_EXPIRE) {
                                    // 跳转到服务续费页面
                                    OrderDetailWebViewActivity.startActivityForUpdateService(CloudSDRecordFragment.this.getActivity(),
                                            deviceCloudInfo.getCloudInfo(),
                                            mDevice.getAlias(), ClassCodeUtil.convertClassCode(mDevice.getDeviceType()),  false,  0);
                                } else {
                                    // 跳转到业务列表
                                    OrderDetailWebViewActivity.startActivityForAddService(CloudSDRecordFragment.this.getActivity(), mDeviceId, DeviceHelper.getServiceType(mDevice.getProductTypes().get(0)),
                                            mDevice.getAlias(), ClassCodeUtil.convertClassCode(mDevice.getDeviceType()),  false,  0);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }


    /**
     * Hides the cloud tip banner shown by initView for cloud playback.
     */
    @OnClick(R.id.iv_cloud_tip_close)
    void onClickCloudTipClose(){
        cloud7tipRl.setVisibility(View.GONE);
    }

}
