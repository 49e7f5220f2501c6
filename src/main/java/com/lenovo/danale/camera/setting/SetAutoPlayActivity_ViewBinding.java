/*
 * Connects SetAutoPlayActivity's annotated fields and click handlers to its views;
 * ButterKnife.bind(this) locates this class by its name. The constructor looks up each required
 * view under the given root and casts it into the matching field. For the three row layouts, it
 * also attaches a debouncing click listener that calls that row's handler. unbind reverses all of
 * this, and it can run only once.
 */
package com.lenovo.danale.camera.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class SetAutoPlayActivity_ViewBinding implements Unbinder {
  private SetAutoPlayActivity target;

  /**
   * These views are kept so that unbind can detach their listeners after the activity's fields
   * have been cleared.
   */
  private View allAutoView;
  private View wifiAutoView;
  private View offView;

  @UiThread
  public SetAutoPlayActivity_ViewBinding(SetAutoPlayActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAutoPlayActivity_ViewBinding(final SetAutoPlayActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is absent, and this string names the field and handler in that
    // error.
    view = Utils.findRequiredView(source, R.id.allautoLayout, "field 'allautoLayout' and method 'onClickAllAuto'");
    target.allautoLayout = Utils.castView(view, R.id.allautoLayout, "field 'allautoLayout'", RelativeLayout.class);
    allAutoView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap runs the
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAllAuto();
      }
    });
    target.imgAllAuto = Utils.findRequiredViewAsType(source, R.id.img_allautoright, "field 'imgAllAuto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wifiautoLayout, "field 'wifiautoLayout' and method 'onClickWifiAuto'");
    target.wifiautoLayout = Utils.castView(view, R.id.wifiautoLayout, "field 'wifiautoLayout'", RelativeLayout.class);
    wifiAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWifiAuto();
      }
    });
    target.imgWifAuto = Utils.findRequiredViewAsType(source, R.id.img_wifiautoright, "field 'imgWifAuto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.offLayout, "field 'offLayout' and method 'onClickOff'");
    target.offLayout = Utils.castView(view, R.id.offLayout, "field 'offLayout'", RelativeLayout.class);
    offView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOff();
      }
    });
    target.imgOff = Utils.findRequiredViewAsType(source, R.id.img_offright, "field 'imgOff'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAutoPlayActivity target = this.target;
    // A second unbind fails immediately instead of clearing already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allautoLayout = null;
    target.imgAllAuto = null;
    target.wifiautoLayout = null;
    target.imgWifAuto = null;
    target.offLayout = null;
    target.imgOff = null;

    // The listeners are removed through the saved views because the target's own fields are
    // already null at this point.
    allAutoView.setOnClickListener(null);
    allAutoView = null;
    wifiAutoView.setOnClickListener(null);
    wifiAutoView = null;
    offView.setOnClickListener(null);
    offView = null;
  }
}
