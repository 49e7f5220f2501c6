/*
 * Connects AddPrepareActivity's ten bound fields to views in the window, and routes clicks on the
 * no-red text and the next button to onClickNoRed and onClickNext; unbind reverses all of it.
 */
package com.lenovo.danale.camera.adddevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class AddPrepareActivity_ViewBinding implements Unbinder {
  private AddPrepareActivity target;

  /**
   * No-red text view, kept so unbind can remove its click listener.
   */
  private View view2131297541;

  /**
   * Next button view, kept for the same reason.
   */
  private View view2131296486;

  @UiThread
  public AddPrepareActivity_ViewBinding(AddPrepareActivity target) {
    // Looks views up from the decor view, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPrepareActivity_ViewBinding(final AddPrepareActivity target, View source) {
    this.target = target;

    View view;
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.imgDevTip = Utils.findRequiredViewAsType(source, R.id.img_dev_tip, "field 'imgDevTip'", ImageView.class);
    // A view that is both a field and a click target is found once, cast to its field type, then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_no_red, "field 'tvNoRed' and method 'onClickNoRed'");
    target.tvNoRed = Utils.castView(view, R.id.tv_no_red, "field 'tvNoRed'", TextView.class);
    view2131297541 = view;
    // Debouncing drops a click that follows another too quickly, so a quick double tap runs
    // onClickNoRed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNoRed();
      }
    });
    target.tvCustomType = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'tvCustomType'", TextView.class);
    target.tvCustomNum = Utils.findRequiredViewAsType(source, R.id.tv_custom_num, "field 'tvCustomNum'", TextView.class);
    target.tvDevTip = Utils.findRequiredViewAsType(source, R.id.tv_dev_tip, "field 'tvDevTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    target.imgFinger = Utils.findRequiredViewAsType(source, R.id.img_fig_tip, "field 'imgFinger'", ImageView.class);
    target.tvCustom = Utils.findRequiredViewAsType(source, R.id.tv_custom_service, "field 'tvCustom'", RelativeLayout.class);
    // Every lookup throws if the id is absent or the view type does not match, so a layout change
    // shows up at bind time instead of later as a null field.
    target.imgOrange = Utils.findRequiredViewAsType(source, R.id.img_orange_tip, "field 'imgOrange'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPrepareActivity target = this.target;
    // Unbinding twice throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip1 = null;
    target.imgDevTip = null;
    target.tvNoRed = null;
    target.tvCustomType = null;
    target.tvCustomNum = null;
    target.tvDevTip = null;
    target.btnNext = null;
    target.imgFinger = null;
    target.tvCustom = null;
    target.imgOrange = null;

    // Listeners are removed so these views no longer call into the unbound activity.
    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
  }
}
