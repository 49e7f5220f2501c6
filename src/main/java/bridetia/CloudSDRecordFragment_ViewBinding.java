/*
 * Binds CloudSDRecordFragment's views and clicks on top of the base video fragment binding. The
 * constructor calls the parent first, then looks up four image views and attaches debouncing click
 * listeners to three views. Two different views both route to onClickTalk. unbind may run only
 * once; it clears the fragment's fields and listeners, then lets the parent release its own
 * bindings.
 */
package bridetia;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

import video.VideoBaseFragment_ViewBinding;

public class CloudSDRecordFragment_ViewBinding extends VideoBaseFragment_ViewBinding {
  private CloudSDRecordFragment target;

  /**
   * Clicked views are kept so unbind can detach their listeners.
   */
  private View view7f080317;

  private View view7f080318;

  private View view7f08030b;

  @UiThread
  public CloudSDRecordFragment_ViewBinding(final CloudSDRecordFragment target, View source) {
    // Parent bindings are set up first, so the base fields exist before this fragment's own are
    // assigned.
    super(target, source);

    this.target = target;

    target.mVideoTypeFlag = Utils.findRequiredViewAsType(source, R.id.video_type_flag, "field 'mVideoTypeFlag'", ImageView.class);
    target.mBtnDate = Utils.findRequiredViewAsType(source, R.id.iv_date_btn, "field 'mBtnDate'", ImageView.class);
    target.mLandDatePick = Utils.findRequiredViewAsType(source, R.id.iv_date_pick, "field 'mLandDatePick'", ImageView.class);
    target.rollImageView = Utils.findRequiredViewAsType(source, R.id.land_rolling, "field 'rollImageView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tb_vposition_talk, "method 'onClickTalk'");
    view7f080317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTalk();
      }
    });
    view = Utils.findRequiredView(source, R.id.land_talk, "method 'onClickTalk'");
    view7f080318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTalk();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cloud_tip_close, "method 'onClickCloudTipClose'");
    view7f08030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloudTipClose();
      }
    });
  }

  @Override
  public void unbind() {
    CloudSDRecordFragment target = this.target;
    // A second unbind throws instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoTypeFlag = null;
    target.mBtnDate = null;
    target.mLandDatePick = null;
    target.rollImageView = null;

    view7f080317.setOnClickListener(null);
    view7f080317 = null;
    view7f080318.setOnClickListener(null);
    view7f080318 = null;
    view7f08030b.setOnClickListener(null);
    view7f08030b = null;

    // The parent is unbound last, after this class has released everything it set.
    super.unbind();
  }
}
