/*
 * Binds SoundLevelActivity's four check images and makes each of the four level rows call its
 * matching click handler; unbind clears both. The rows get no field in the activity, so their
 * views are held here only so their listeners can be detached later.
 */
package com.lenovo.danale.camera.devsetting.safeguard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class SoundLevelActivity_ViewBinding implements Unbinder {
  private SoundLevelActivity target;

  private View closeRlView;
  private View lowRlView;
  private View mediumRlView;
  private View highRlView;

  @UiThread
  public SoundLevelActivity_ViewBinding(SoundLevelActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoundLevelActivity_ViewBinding(final SoundLevelActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view found is not
    // an ImageView.
    target.imgCloseSelect = Utils.findRequiredViewAsType(source, R.id.alarm_level_close_cb, "field 'imgCloseSelect'", ImageView.class);
    target.imgLowSelect = Utils.findRequiredViewAsType(source, R.id.alarm_level_low_cb, "field 'imgLowSelect'", ImageView.class);
    target.imgMediumSelect = Utils.findRequiredViewAsType(source, R.id.alarm_level_medium_cb, "field 'imgMediumSelect'", ImageView.class);
    target.imgHighSelect = Utils.findRequiredViewAsType(source, R.id.alarm_level_high_cb, "field 'imgHighSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.alarm_level_close_rl, "method 'onClickClose'");
    closeRlView = view;
    // The debouncing listener drops extra clicks until the main loop's next pass, so a quick
    // double tap calls onClickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_level_low_rl, "method 'onClickLow'");
    lowRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLow();
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_level_medium_rl, "method 'onClickMedium'");
    mediumRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMedium();
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_level_high_rl, "method 'onClickHigh'");
    highRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHigh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundLevelActivity target = this.target;
    // Only one unbind is allowed per instance; the target is nulled at once, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCloseSelect = null;
    target.imgLowSelect = null;
    target.imgMediumSelect = null;
    target.imgHighSelect = null;

    // Each anonymous listener holds the activity, so detaching it removes the view's path back to
    // the activity.
    closeRlView.setOnClickListener(null);
    closeRlView = null;
    lowRlView.setOnClickListener(null);
    lowRlView = null;
    mediumRlView.setOnClickListener(null);
    mediumRlView = null;
    highRlView.setOnClickListener(null);
    highRlView = null;
  }
}
