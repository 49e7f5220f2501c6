/*
 * Looks up each DynamicFragment view by id in the given root and stores it in the fragment's
 * fields. A required view that is absent or of the wrong type makes the lookup throw. Four views
 * are kept here as well, because their click listeners, which debounce rapid repeat taps, must be
 * removed again in unbind. unbind may run only once: it nulls the fragment's fields and detaches
 * those listeners.
 */
package com.lenovo.danale.camera.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

/**
 * Binds the views of DynamicFragment; the edit, filter and delete views all route to
 * onViewClicked.
 */
public class DynamicFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private DynamicFragment target;

  /**
   * The clickable views are held so unbind can remove their listeners even after the fragment's
   * fields are cleared.
   */
  private View viewSelectDevice;

  private View viewSelectDate;

  private View viewDelete;

  private View viewEditDynamic;

  @UiThread
  public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
    this.target = target;

    // Temporary, reused for each clickable view so it can be cast into a field and also given a
    // listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    target.emptyRl = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyRl'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The text names the field and method, and appears only in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_select_device, "field 'tvSelectDevice' and method 'onViewClicked'");
    target.tvSelectDevice = Utils.castView(view, R.id.tv_select_device, "field 'tvSelectDevice'", TextView.class);
    viewSelectDevice = view;
    // All four listeners call the same onViewClicked, which tells the views apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate' and method 'onViewClicked'");
    target.tvSelectDate = Utils.castView(view, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    viewSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.rlChooser = Utils.findRequiredViewAsType(source, R.id.rl_choose_date, "field 'rlChooser'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'btnDelMsg' and method 'onViewClicked'");
    target.btnDelMsg = Utils.castView(view, R.id.delete, "field 'btnDelMsg'", Button.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_dynamic_msg, "field 'editDynamic' and method 'onViewClicked'");
    target.editDynamic = Utils.castView(view, R.id.edit_dynamic_msg, "field 'editDynamic'", TextView.class);
    viewEditDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deleteFl = Utils.findRequiredViewAsType(source, R.id.delete_device_msg_rl, "field 'deleteFl'", FrameLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the fragment outlive its view hierarchy without holding
    // it.
    target.tvTitle = null;
    target.rvDynamic = null;
    target.emptyRl = null;
    target.swipeRefreshLayout = null;
    target.tvSelectDevice = null;
    target.tvSelectDate = null;
    target.mask = null;
    target.rlChooser = null;
    target.btnDelMsg = null;
    target.editDynamic = null;
    target.deleteFl = null;
    target.divider = null;

    // Detaching the listeners breaks the link from each view back to the fragment.
    viewSelectDevice.setOnClickListener(null);
    viewSelectDevice = null;
    viewSelectDate.setOnClickListener(null);
    viewSelectDate = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewEditDynamic.setOnClickListener(null);
    viewEditDynamic = null;
  }
}
