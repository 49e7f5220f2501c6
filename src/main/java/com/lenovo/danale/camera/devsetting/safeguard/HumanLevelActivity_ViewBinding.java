/*
 * Connects HumanLevelActivity's four check images and four clickable rows to the view tree, which
 * is the step ButterKnife.bind runs in onCreate. Each row gets a debouncing click listener that
 * calls the matching onClick method on the activity. unbind undoes all of it: it clears the image
 * fields, detaches the listeners and drops the references.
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

public class HumanLevelActivity_ViewBinding implements Unbinder {
  /**
   * The target is kept so that unbind can clear its fields, and setting it to null marks the
   * binding as released.
   */
  private HumanLevelActivity target;

  /**
   * The row views are kept only so that unbind can detach their listeners.
   */
  private View closeView;
  private View lowView;
  private View mediumView;
  private View highView;

  @UiThread
  public HumanLevelActivity_ViewBinding(HumanLevelActivity target) {
    // The window's decor view is the root that all the ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HumanLevelActivity_ViewBinding(final HumanLevelActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws when the id is missing or the view is not an
    // ImageView, and the quoted text names the field in that error.
    target.imgCloseSelect = Utils.findRequiredViewAsType(source, R.id.alarm_level_close_cb, "field 'imgCloseSelect'", ImageView.class);
    target.imgLowSelect = Utils.findRequiredViewAsType(source, R.id.alarm_level_low_cb, "field 'imgLowSelect'", ImageView.class);
    target.imgMediumSelect = Utils.findRequiredViewAsType(source, R.id.alarm_level_medium_cb, "field 'imgMediumSelect'", ImageView.class);
    target.imgHighSelect = Utils.findRequiredViewAsType(source, R.id.alarm_level_high_cb, "field 'imgHighSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.alarm_level_close_rl, "method 'onClickClose'");
    closeView = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // one has been handled, so quick taps select a level only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_level_low_rl, "method 'onClickLow'");
    lowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLow();
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_level_medium_rl, "method 'onClickMedium'");
    mediumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMedium();
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_level_high_rl, "method 'onClickHigh'");
    highView = view;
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
    HumanLevelActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding views after unbinding.
    target.imgCloseSelect = null;
    target.imgLowSelect = null;
    target.imgMediumSelect = null;
    target.imgHighSelect = null;

    closeView.setOnClickListener(null);
    closeView = null;
    lowView.setOnClickListener(null);
    lowView = null;
    mediumView.setOnClickListener(null);
    mediumView = null;
    highView.setOnClickListener(null);
    highView = null;
  }
}
