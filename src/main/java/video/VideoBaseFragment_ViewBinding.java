/*
 * Binds the shared video-player layout to a VideoBaseFragment: it finds the player, the portrait
 * and landscape control bars, the quality radio buttons and other views by id, and stores them in
 * the fragment's fields. It also forwards clicks on eight controls to the fragment's handlers
 * through debounced listeners, and the portrait and landscape audio, capture and record buttons
 * each reach the same handler. A subclass binding calls this constructor first and this unbind
 * last, after clearing its own bindings. unbind may run only once per binding.
 */
package video;

import album.widget.NoScrollViewPager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

import video.wedgit.DControlView;
import video.wedgit.PlayerBox;

/**
 * As an Unbinder, it lets the fragment release every bound view through one call, and subclasses
 * extend it with views of their own.
 */
public class VideoBaseFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which reads null as already cleared.
   */
  private VideoBaseFragment target;

  /**
   * References to the eight views that have click listeners, kept only so unbind can detach those
   * listeners.
   */
  private View audioView;
  private View maxView;
  private View captureView;
  private View recordView;
  private View landBackView;
  private View landAudioView;
  private View landRecordView;
  private View landCaptureView;

  /**
   * Fields and listeners are assigned in the order below. A missing id or a view of the wrong
   * class makes a lookup throw, which leaves the target partly bound. source must contain every id
   * listed here.
   */
  @UiThread
  public VideoBaseFragment_ViewBinding(final VideoBaseFragment target, View source) {
    this.target = target;

    View view;
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.player_box, "field 'mPlayer'", PlayerBox.class);
    view = Utils.findRequiredView(source, R.id.audio, "field 'mAudio' and method 'onClickAudio'");
    target.mAudio = Utils.castView(view, R.id.audio, "field 'mAudio'", ImageView.class);
    audioView = view;
    // The anonymous listener holds target until unbind sets the view's listener back to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAudio();
      }
    });
    // full_screen, direction, talk and land_talk are stored here without listeners;
    // LiveVideoFragment_ViewBinding attaches their click handlers.
    target.mFullScreen = Utils.findRequiredViewAsType(source, R.id.full_screen, "field 'mFullScreen'", ImageView.class);
    target.mDirection = Utils.findRequiredViewAsType(source, R.id.direction, "field 'mDirection'", ImageView.class);
    // The field mCloudRecord is bound to the id bridetia, not to cloudRecord.
    // LiveVideoFragment_ViewBinding binds cloudRecord separately for its click.
    target.mCloudRecord = Utils.findRequiredViewAsType(source, R.id.bridetia, "field 'mCloudRecord'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.max, "field 'mMax' and method 'onClickMax'");
    target.mMax = Utils.castView(view, R.id.max, "field 'mMax'", ImageView.class);
    maxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMax();
      }
    });
    target.mTalk = Utils.findRequiredViewAsType(source, R.id.talk, "field 'mTalk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.capture, "field 'mCapture' and method 'onClickCapture'");
    target.mCapture = Utils.castView(view, R.id.capture, "field 'mCapture'", ImageView.class);
    captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCapture();
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "field 'mRecord' and method 'onClickRecord'");
    target.mRecord = Utils.castView(view, R.id.record, "field 'mRecord'", ImageView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecord();
      }
    });
    target.mDirectionControlLayout = Utils.findRequiredViewAsType(source, R.id.layout_direction, "field 'mDirectionControlLayout'", RelativeLayout.class);
    target.mDirectionControl = Utils.findRequiredViewAsType(source, R.id.direction_control, "field 'mDirectionControl'", DControlView.class);
    target.mVideoControlLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_control, "field 'mVideoControlLayout'", RelativeLayout.class);
    target.mVideoOperateLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_operate, "field 'mVideoOperateLayout'", RelativeLayout.class);
    target.mVideoGroupOperateLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_group_operate, "field 'mVideoGroupOperateLayout'", LinearLayout.class);
    target.mPlayerLayout = Utils.findRequiredViewAsType(source, R.id.layout_player, "field 'mPlayerLayout'", RelativeLayout.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mTopGroupLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_top, "field 'mTopGroupLayout'", RelativeLayout.class);
    target.mLandTopLayout = Utils.findRequiredViewAsType(source, R.id.layout_land_title_layout, "field 'mLandTopLayout'", RelativeLayout.class);
    target.mLandRightLayout = Utils.findRequiredViewAsType(source, R.id.layout_land_right_operate, "field 'mLandRightLayout'", RelativeLayout.class);
    target.mLandBottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_land_bottom, "field 'mLandBottomLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.land_back, "field 'mLandBack' and method 'onClickLandBack'");
    target.mLandBack = Utils.castView(view, R.id.land_back, "field 'mLandBack'", ImageView.class);
    landBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLandBack();
      }
    });
    target.mSnapViewLayout = Utils.findRequiredViewAsType(source, R.id.player_snap_cardview, "field 'mSnapViewLayout'", CardView.class);
    target.mSnapView = Utils.findRequiredViewAsType(source, R.id.player_snap, "field 'mSnapView'", ImageView.class);
    target.mRecordingTimeTv = Utils.findRequiredViewAsType(source, R.id.recording_time, "field 'mRecordingTimeTv'", TextView.class);
    target.mCurrentTimeTv = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'mCurrentTimeTv'", TextView.class);
    // land_audio forwards to the same onClickAudio as the portrait audio button, so both
    // orientations share one handler.
    view = Utils.findRequiredView(source, R.id.land_audio, "field 'mLandAudio' and method 'onClickAudio'");
    target.mLandAudio = Utils.castView(view, R.id.land_audio, "field 'mLandAudio'", ImageView.class);
    landAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAudio();
      }
    });
    target.mLandTalk = Utils.findRequiredViewAsType(source, R.id.land_talk, "field 'mLandTalk'", ImageView.class);
    // Landscape record and capture also reuse onClickRecord and onClickCapture, so each action
    // goes through one handler whichever bar was tapped.
    view = Utils.findRequiredView(source, R.id.land_record, "field 'mLandRecord' and method 'onClickRecord'");
    target.mLandRecord = Utils.castView(view, R.id.land_record, "field 'mLandRecord'", ImageView.class);
    landRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.land_capture, "field 'mLandCapture' and method 'onClickCapture'");
    target.mLandCapture = Utils.castView(view, R.id.land_capture, "field 'mLandCapture'", ImageView.class);
    landCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCapture();
      }
    });
    target.mLandRecordTime = Utils.findRequiredViewAsType(source, R.id.recording_time_land, "field 'mLandRecordTime'", TextView.class);
    target.mLandQuality = Utils.findRequiredViewAsType(source, R.id.land_quality, "field 'mLandQuality'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.land_name, "field 'mTitle'", TextView.class);
    target.mSelectDateRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_date_picker, "field 'mSelectDateRecyclerView'", RecyclerView.class);
    target.mLandList = Utils.findRequiredViewAsType(source, R.id.land_list, "field 'mLandList'", ImageView.class);
    target.mFlag = Utils.findRequiredViewAsType(source, R.id.land_flag, "field 'mFlag'", ImageView.class);
    // The landscape quality group and its four radio buttons are only stored; no listener is
    // attached to them in this binding.
    target.mQualityGroupLand = Utils.findRequiredViewAsType(source, R.id.quality_group_land, "field 'mQualityGroupLand'", RadioGroup.class);
    target.mHdLand = Utils.findRequiredViewAsType(source, R.id.quality_hd_land, "field 'mHdLand'", RadioButton.class);
    target.mSdLand = Utils.findRequiredViewAsType(source, R.id.quality_sd_land, "field 'mSdLand'", RadioButton.class);
    target.mSuperLand = Utils.findRequiredViewAsType(source, R.id.quality_superd_land, "field 'mSuperLand'", RadioButton.class);
    target.mSmoothLand = Utils.findRequiredViewAsType(source, R.id.quality_smooth_land, "field 'mSmoothLand'", RadioButton.class);
    target.cloud7tipRl = Utils.findRequiredViewAsType(source, R.id.cloud_7_day_tip_layout, "field 'cloud7tipRl'", RelativeLayout.class);
    // The view at bottom_vp must be a NoScrollViewPager; any other class in the layout fails the
    // typed lookup's cast.
    target.bottomVp = Utils.findRequiredViewAsType(source, R.id.bottom_vp, "field 'bottomVp'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so the null check above catches a repeated call even if a later step
    // throws.
    this.target = null;

    // Clearing every field drops the fragment's references to views of this layout. The list
    // mirrors the constructor's assignments one for one.
    target.mPlayer = null;
    target.mAudio = null;
    target.mFullScreen = null;
    target.mDirection = null;
    target.mCloudRecord = null;
    target.mMax = null;
    target.mTalk = null;
    target.mCapture = null;
    target.mRecord = null;
    target.mDirectionControlLayout = null;
    target.mDirectionControl = null;
    target.mVideoControlLayout = null;
    target.mVideoOperateLayout = null;
    target.mVideoGroupOperateLayout = null;
    target.mPlayerLayout = null;
    target.mTopLayout = null;
    target.mTopGroupLayout = null;
    target.mLandTopLayout = null;
    target.mLandRightLayout = null;
    target.mLandBottomLayout = null;
    target.mLandBack = null;
    target.mSnapViewLayout = null;
    target.mSnapView = null;
    target.mRecordingTimeTv = null;
    target.mCurrentTimeTv = null;
    target.mLandAudio = null;
    target.mLandTalk = null;
    target.mLandRecord = null;
    target.mLandCapture = null;
    target.mLandRecordTime = null;
    target.mLandQuality = null;
    target.mTitle = null;
    target.mSelectDateRecyclerView = null;
    target.mLandList = null;
    target.mFlag = null;
    target.mQualityGroupLand = null;
    target.mHdLand = null;
    target.mSdLand = null;
    target.mSuperLand = null;
    target.mSmoothLand = null;
    target.cloud7tipRl = null;
    target.bottomVp = null;

    // Each anonymous listener captured the fragment, so removing it breaks the link from the view
    // back to the fragment; the stored view reference is then dropped.
    audioView.setOnClickListener(null);
    audioView = null;
    maxView.setOnClickListener(null);
    maxView = null;
    captureView.setOnClickListener(null);
    captureView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    landBackView.setOnClickListener(null);
    landBackView = null;
    landAudioView.setOnClickListener(null);
    landAudioView = null;
    landRecordView.setOnClickListener(null);
    landRecordView = null;
    landCaptureView.setOnClickListener(null);
    landCaptureView = null;
  }
}
