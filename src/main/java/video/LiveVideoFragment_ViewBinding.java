/*
 * Binds the live-video screen's layout to a LiveVideoFragment: it looks up each required view by
 * id, stores it in a fragment field, and attaches debounced click listeners that forward to the
 * fragment's handler methods. The constructor first runs the base binding, which fills the shared
 * player and control fields, and then binds the views used only for live viewing. unbind undoes
 * this in reverse: it clears its own fields and listeners, then calls the base unbind. The binding
 * is built on the UI thread from an inflated layout, and unbind may run only once.
 */
package video;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

import video.wedgit.VisualizerView;

/**
 * Extends the base binding so that a single unbind call clears both levels.
 */
public class LiveVideoFragment_ViewBinding extends VideoBaseFragment_ViewBinding {
  /**
   * Fragment that receives the bound views. It is non-null from construction until unbind, and
   * unbind treats null as a sign that it has already run.
   */
  private LiveVideoFragment target;

  /**
   * Every view that got a click listener is kept here so unbind can detach the listener. Views
   * bound only as fields need no such reference.
   */
  private View talkLayoutView;
  private View talkLandView;
  private View rollingView;
  private View pspButtonView;
  private View pspCancleView;
  private View pspDoneView;
  private View pspFirstTipLayoutView;
  private View pspSecondTipLayoutView;
  private View pspThirdTipLayoutView;
  private View qualityView;
  private View fullScreenView;
  private View cloudRecordView;
  private View talkView;
  private View landTalkView;
  private View directionView;
  private View closeView;
  private View listView;

  /**
   * Each lookup throws if the id is missing from source or, for typed lookups, if the view has a
   * different class. A layout lacking any of these ids therefore cannot be bound, and fields
   * assigned before the failure stay set. source must be the inflated root holding every id used
   * here and in the base binding.
   */
  @UiThread
  public LiveVideoFragment_ViewBinding(final LiveVideoFragment target, View source) {
    // The base binds first. Several ids it only stores as fields (full_screen, talk, land_talk)
    // get their click listener further down here.
    super(target, source);

    this.target = target;

    View view;
    // talk_layout is both stored as a field and made clickable, so one lookup serves both. The
    // description string names the field and the method for the lookup's error message.
    view = Utils.findRequiredView(source, R.id.talk_layout, "field 'mVisualizerLayout' and method 'onClickTalk'");
    target.mVisualizerLayout = Utils.castView(view, R.id.talk_layout, "field 'mVisualizerLayout'", RelativeLayout.class);
    talkLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so rapid taps run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTalk();
      }
    });
    // The talk layout, talk_land, and the portrait and landscape talk buttons all trigger
    // onClickTalk.
    target.mVisualizerView = Utils.findRequiredViewAsType(source, R.id.visualizer_left, "field 'mVisualizerView'", VisualizerView.class);
    view = Utils.findRequiredView(source, R.id.talk_land, "method 'onClickTalk'");
    talkLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTalk();
      }
    });
    target.mTalkAnimatorBg = Utils.findRequiredViewAsType(source, R.id.talk_bg_animator, "field 'mTalkAnimatorBg'", ImageView.class);
    target.mTalkAnimatorTop = Utils.findRequiredViewAsType(source, R.id.talk_bg_animator_top, "field 'mTalkAnimatorTop'", ImageView.class);
    target.mTalkAnimatorBottom = Utils.findRequiredViewAsType(source, R.id.talk_bg_animator_bottom, "field 'mTalkAnimatorBottom'", ImageView.class);
    // mRolling is bound to land_rolling, which is a different id from the rolling view that gets
    // the click below. The clickable rolling view is not stored on the fragment.
    target.mRolling = Utils.findRequiredViewAsType(source, R.id.land_rolling, "field 'mRolling'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rolling, "method 'onClickRolling'");
    rollingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRolling();
      }
    });
    target.mDeviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'mDeviceList'", RecyclerView.class);
    target.mTrafficTv = Utils.findRequiredViewAsType(source, R.id.traffic_tv, "field 'mTrafficTv'", TextView.class);
    target.mLandTrafficTv = Utils.findRequiredViewAsType(source, R.id.traffic_tv_land, "field 'mLandTrafficTv'", TextView.class);
    target.mLayoutWatcher = Utils.findRequiredViewAsType(source, R.id.watcher_layout, "field 'mLayoutWatcher'", LinearLayout.class);
    target.mLayoutLandWatcher = Utils.findRequiredViewAsType(source, R.id.watcher_layout_land, "field 'mLayoutLandWatcher'", LinearLayout.class);
    target.mTvWatcher = Utils.findRequiredViewAsType(source, R.id.watcher_tv, "field 'mTvWatcher'", TextView.class);
    target.mTvLandWatcher = Utils.findRequiredViewAsType(source, R.id.watcher_tv_land, "field 'mTvLandWatcher'", TextView.class);
    // The handler here is onclickPsp, with a lower-case c, and it takes no argument.
    view = Utils.findRequiredView(source, R.id.btn_psp, "field 'btnPsp' and method 'onclickPsp'");
    target.btnPsp = Utils.castView(view, R.id.btn_psp, "field 'btnPsp'", TextView.class);
    pspButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickPsp();
      }
    });
    target.pspRl = Utils.findRequiredViewAsType(source, R.id.pspRl, "field 'pspRl'", LinearLayout.class);
    target.pspGridview = Utils.findRequiredViewAsType(source, R.id.psp_gridview, "field 'pspGridview'", GridView.class);
    // The cancel and done buttons and the three tip layouts all share one onClick(View) handler.
    // It receives the clicked view, which is the only thing that tells these five sources apart.
    view = Utils.findRequiredView(source, R.id.psp_cancle, "field 'imgPspCancle' and method 'onClick'");
    target.imgPspCancle = Utils.castView(view, R.id.psp_cancle, "field 'imgPspCancle'", TextView.class);
    pspCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.psp_done, "field 'imgPspDone' and method 'onClick'");
    target.imgPspDone = Utils.castView(view, R.id.psp_done, "field 'imgPspDone'", TextView.class);
    pspDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddPspTip = Utils.findRequiredViewAsType(source, R.id.tv_add_psp_tip, "field 'tvAddPspTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.psp_first_tip_layout, "field 'pspTip1' and method 'onClick'");
    target.pspTip1 = Utils.castView(view, R.id.psp_first_tip_layout, "field 'pspTip1'", RelativeLayout.class);
    pspFirstTipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.psp_second_tip_layout, "field 'pspTip2' and method 'onClick'");
    target.pspTip2 = Utils.castView(view, R.id.psp_second_tip_layout, "field 'pspTip2'", RelativeLayout.class);
    pspSecondTipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.psp_third_tip_layout, "field 'pspTip3' and method 'onClick'");
    target.pspTip3 = Utils.castView(view, R.id.psp_third_tip_layout, "field 'pspTip3'", RelativeLayout.class);
    pspThirdTipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quality, "method 'onClickQuality'");
    qualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQuality();
      }
    });
    // The base already looked up full_screen as mFullScreen. The same source and id yield the same
    // view again, so this lookup only adds the click handler.
    view = Utils.findRequiredView(source, R.id.full_screen, "method 'onScreenSwitch'");
    fullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenSwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.cloudRecord, "method 'onClickCloudRecord'");
    cloudRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloudRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.talk, "method 'onClickTalk'");
    talkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTalk();
      }
    });
    view = Utils.findRequiredView(source, R.id.land_talk, "method 'onClickTalk'");
    landTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTalk();
      }
    });
    // The base stores direction as mDirection; only its click handler is attached here.
    view = Utils.findRequiredView(source, R.id.direction, "method 'onClickDirection'");
    directionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDirection();
      }
    });
    // close is bound only for its click, which closes through onCloseClick.
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    // list gets a click handler but no fragment field, unlike land_list, which the base stores as
    // mLandList without a click handler.
    view = Utils.findRequiredView(source, R.id.list, "method 'onClickList'");
    listView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickList();
      }
    });
  }

  /**
   * Runs only once per binding; a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    LiveVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a failure later in unbind still leaves this
    // binding marked as cleared.
    this.target = null;

    // Nulling these fields drops the fragment's references to views of the released layout. The
    // list mirrors this class's field assignments one for one.
    target.mVisualizerLayout = null;
    target.mVisualizerView = null;
    target.mTalkAnimatorBg = null;
    target.mTalkAnimatorTop = null;
    target.mTalkAnimatorBottom = null;
    target.mRolling = null;
    target.mDeviceList = null;
    target.mTrafficTv = null;
    target.mLandTrafficTv = null;
    target.mLayoutWatcher = null;
    target.mLayoutLandWatcher = null;
    target.mTvWatcher = null;
    target.mTvLandWatcher = null;
    target.btnPsp = null;
    target.pspRl = null;
    target.pspGridview = null;
    target.imgPspCancle = null;
    target.imgPspDone = null;
    target.tvAddPspTip = null;
    target.pspTip1 = null;
    target.pspTip2 = null;
    target.pspTip3 = null;

    // Each anonymous listener captured the fragment, so detaching it removes the view's link back
    // to the fragment; the stored reference is then cleared as well.
    talkLayoutView.setOnClickListener(null);
    talkLayoutView = null;
    talkLandView.setOnClickListener(null);
    talkLandView = null;
    rollingView.setOnClickListener(null);
    rollingView = null;
    pspButtonView.setOnClickListener(null);
    pspButtonView = null;
    pspCancleView.setOnClickListener(null);
    pspCancleView = null;
    pspDoneView.setOnClickListener(null);
    pspDoneView = null;
    pspFirstTipLayoutView.setOnClickListener(null);
    pspFirstTipLayoutView = null;
    pspSecondTipLayoutView.setOnClickListener(null);
    pspSecondTipLayoutView = null;
    pspThirdTipLayoutView.setOnClickListener(null);
    pspThirdTipLayoutView = null;
    qualityView.setOnClickListener(null);
    qualityView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    cloudRecordView.setOnClickListener(null);
    cloudRecordView = null;
    talkView.setOnClickListener(null);
    talkView = null;
    landTalkView.setOnClickListener(null);
    landTalkView = null;
    directionView.setOnClickListener(null);
    directionView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    listView.setOnClickListener(null);
    listView = null;

    // The base unbind runs last and clears the shared fields and listeners. Its @CallSuper marking
    // requires this call.
    super.unbind();
  }
}
