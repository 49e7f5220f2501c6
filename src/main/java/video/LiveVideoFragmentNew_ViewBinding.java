/*
 * Connects a LiveVideoFragmentNew to its layout. The constructor looks up each required view in
 * the source view, stores it in a fragment field, and attaches debounced click listeners that call
 * the fragment's handlers. Every view given a listener is also kept in a field of this class, so
 * unbind can detach the listener and drop the reference. The parent VideoBaseFragment_ViewBinding
 * binds its own views first in the constructor and releases them last in unbind. A binding can be
 * used only once: after unbind clears target, a second unbind throws.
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

public class LiveVideoFragmentNew_ViewBinding extends VideoBaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that it already ran.
   */
  private LiveVideoFragmentNew target;

  /**
   * This field and the similar view fields below keep each view that received a listener, so
   * unbind can remove it; nothing else reads them.
   */
  private View view2131296972;

  private View view2131296491;

  private View view2131297099;

  private View view2131297100;

  private View view2131297101;

  private View view2131297103;

  private View view2131297104;

  private View view2131296797;

  private View view2131296798;

  private View view2131296477;

  /**
   * This field and the later ones follow the same pattern under descriptive names, and each is
   * also cleared in unbind.
   */
  private View viewVideoQuality;

  private View view2131296793;

  private View view2131296542;

  private View view2131297346;

  private View view2131296973;

  private View viewTalkText;

  private View viewUserCountLand;

  private View viewTvDirection;

  private View viewIbtnDirectionClose;

  private View viewBtnList;

  @UiThread
  public LiveVideoFragmentNew_ViewBinding(final LiveVideoFragmentNew target, View source) {
    // The parent binding runs first, so the base fragment's views are set before this class adds
    // its own.
    super(target, source);

    this.target = target;

    // Reused for every view that needs both a field and a listener, or only a listener; each value
    // is copied into its own field before the next lookup.
    View view;
    // If the layout has no view with this id, or the view is of another type, the lookup fails,
    // and the quoted description names the field in the error.
    target.mVisualizerLayout = Utils.findRequiredViewAsType(source, R.id.talk_layout, "field 'mVisualizerLayout'", RelativeLayout.class);
    target.mVisualizerView = Utils.findRequiredViewAsType(source, R.id.visualizer_left, "field 'mVisualizerView'", VisualizerView.class);
    target.mTalkAnimatorBg = Utils.findRequiredViewAsType(source, R.id.talk_bg_animator, "field 'mTalkAnimatorBg'", ImageView.class);
    target.mTalkAnimatorTop = Utils.findRequiredViewAsType(source, R.id.talk_bg_animator_top, "field 'mTalkAnimatorTop'", ImageView.class);
    target.mTalkAnimatorBottom = Utils.findRequiredViewAsType(source, R.id.talk_bg_animator_bottom, "field 'mTalkAnimatorBottom'", ImageView.class);
    // Views that are both a field and a click target are first found as plain views, so the same
    // reference can be cast for the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.land_rolling, "field 'mRolling' and method 'onClickRolling'");
    target.mRolling = Utils.castView(view, R.id.land_rolling, "field 'mRolling'", ImageView.class);
    view2131296972 = view;
    // ButterKnife's debouncing listener ignores a further click that arrives while one is still
    // being handled, so a quick double tap triggers only one onClickRolling.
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
    view = Utils.findRequiredView(source, R.id.btn_psp, "field 'btnPsp' and method 'onclickPsp'");
    target.btnPsp = Utils.castView(view, R.id.btn_psp, "field 'btnPsp'", TextView.class);
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickPsp();
      }
    });
    target.pspRl = Utils.findRequiredViewAsType(source, R.id.pspRl, "field 'pspRl'", LinearLayout.class);
    target.pspGridview = Utils.findRequiredViewAsType(source, R.id.psp_gridview, "field 'pspGridview'", GridView.class);
    // The cancel and done buttons and the three tip layouts all share onClick and pass the clicked
    // view, so the fragment has to tell them apart by that view.
    view = Utils.findRequiredView(source, R.id.psp_cancle, "field 'imgPspCancle' and method 'onClick'");
    target.imgPspCancle = Utils.castView(view, R.id.psp_cancle, "field 'imgPspCancle'", TextView.class);
    view2131297099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.psp_done, "field 'imgPspDone' and method 'onClick'");
    target.imgPspDone = Utils.castView(view, R.id.psp_done, "field 'imgPspDone'", TextView.class);
    view2131297100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddPspTip = Utils.findRequiredViewAsType(source, R.id.tv_add_psp_tip, "field 'tvAddPspTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.psp_first_tip_layout, "field 'pspTip1' and method 'onClick'");
    target.pspTip1 = Utils.castView(view, R.id.psp_first_tip_layout, "field 'pspTip1'", RelativeLayout.class);
    view2131297101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.psp_second_tip_layout, "field 'pspTip2' and method 'onClick'");
    target.pspTip2 = Utils.castView(view, R.id.psp_second_tip_layout, "field 'pspTip2'", RelativeLayout.class);
    view2131297103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.psp_third_tip_layout, "field 'pspTip3' and method 'onClick'");
    target.pspTip3 = Utils.castView(view, R.id.psp_third_tip_layout, "field 'pspTip3'", RelativeLayout.class);
    view2131297104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only looked up, never given a listener, so unbind clears its field but has no listener to
    // remove.
    target.freeCloudRl = Utils.findRequiredViewAsType(source, R.id.get_free_cloud_service_rl, "field 'freeCloudRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.get_free_cloud_service, "field 'getCloudTo' and method 'getFreeCloudService'");
    target.getCloudTo = Utils.castView(view, R.id.get_free_cloud_service, "field 'getCloudTo'", ImageView.class);
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getFreeCloudService();
      }
    });
    // Closing the free cloud hint goes to a different handler than opening the service from the
    // view above.
    view = Utils.findRequiredView(source, R.id.get_free_cloud_service_close, "field 'getCloudClose' and method 'closeFreeCloudHint'");
    target.getCloudClose = Utils.castView(view, R.id.get_free_cloud_service_close, "field 'getCloudClose'", ImageView.class);
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeFreeCloudHint();
      }
    });
    // Despite the name, the field holds a TextView, cast from the same view that gets the cruise
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_cruise, "field 'cruiseRl' and method 'onclickCruise'");
    target.cruiseRl = Utils.castView(view, R.id.btn_cruise, "field 'cruiseRl'", TextView.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickCruise();
      }
    });
    // From here on the views only receive listeners and get no fragment field, so the fields of
    // this class are the only references kept.
    view = Utils.findRequiredView(source, R.id.video_quality, "method 'onClickQuality'");
    viewVideoQuality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQuality();
      }
    });
    // The full-screen button switches the screen mode in the fragment. The orientation change that
    // follows reaches LiveVideoActivity.onConfigurationChanged.
    view = Utils.findRequiredView(source, R.id.full_screen, "method 'onScreenSwitch'");
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenSwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.bridetia, "method 'onClickCloudRecord'");
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloudRecord();
      }
    });
    // This and the next three views, including the landscape talk button, the talk text and the
    // landscape user count, all call onClickTalk, so each of them toggles talk in the same way.
    view = Utils.findRequiredView(source, R.id.talk, "method 'onClickTalk'");
    view2131297346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTalk();
      }
    });
    view = Utils.findRequiredView(source, R.id.land_talk, "method 'onClickTalk'");
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTalk();
      }
    });
    view = Utils.findRequiredView(source, R.id.talk_text, "method 'onClickTalk'");
    viewTalkText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTalk();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_count_land, "method 'onClickTalk'");
    viewUserCountLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTalk();
      }
    });
    // Opening and closing the direction controls use two separate handlers bound to two separate
    // views.
    view = Utils.findRequiredView(source, R.id.tv_direction, "method 'onClickDirection'");
    viewTvDirection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDirection();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_direction_close, "method 'onClickCloseDirection'");
    viewIbtnDirectionClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseDirection();
      }
    });
    // This is the last binding; each listener set above has a matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.btn_list, "method 'onClickList'");
    viewBtnList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickList();
      }
    });
  }

  /**
   * Reverses the constructor: the fragment's bound fields are set to null, each stored view has
   * its listener removed and is dropped, and the parent binding is released last.
   */
  @Override
  public void unbind() {
    LiveVideoFragmentNew target = this.target;
    // A second call finds target already null and throws, so unbind must run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the work starts, so the null check above also catches a repeat call
    // made while this one is still running.
    this.target = null;

    // Setting the fragment's fields to null drops its view references, so the destroyed views can
    // be freed while the fragment lives on.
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
    target.freeCloudRl = null;
    target.getCloudTo = null;
    target.getCloudClose = null;
    target.cruiseRl = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the fragment through the captured target.
    view2131296972.setOnClickListener(null);
    view2131296972 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131297099.setOnClickListener(null);
    view2131297099 = null;
    view2131297100.setOnClickListener(null);
    view2131297100 = null;
    view2131297101.setOnClickListener(null);
    view2131297101 = null;
    view2131297103.setOnClickListener(null);
    view2131297103 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    viewVideoQuality.setOnClickListener(null);
    viewVideoQuality = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131297346.setOnClickListener(null);
    view2131297346 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
    viewTalkText.setOnClickListener(null);
    viewTalkText = null;
    viewUserCountLand.setOnClickListener(null);
    viewUserCountLand = null;
    viewTvDirection.setOnClickListener(null);
    viewTvDirection = null;
    viewIbtnDirectionClose.setOnClickListener(null);
    viewIbtnDirectionClose = null;
    viewBtnList.setOnClickListener(null);
    viewBtnList = null;

    // The parent binding is released last, the reverse of the constructor, where it bound first.
    super.unbind();
  }
}
