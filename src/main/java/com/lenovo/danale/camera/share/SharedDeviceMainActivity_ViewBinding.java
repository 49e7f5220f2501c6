/*
 * Attaches a SharedDeviceMainActivity to its layout. The device list and the share row are stored
 * in the activity's fields, and the row and its text get click listeners that unbind later
 * removes. unbind may run only once and leaves both view fields null.
 */
package com.lenovo.danale.camera.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class SharedDeviceMainActivity_ViewBinding implements Unbinder {
  private SharedDeviceMainActivity target;

  private View rlShareBtnView;

  private View tvShareBtnView;

  @UiThread
  public SharedDeviceMainActivity_ViewBinding(SharedDeviceMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharedDeviceMainActivity_ViewBinding(final SharedDeviceMainActivity target, View source) {
    this.target = target;

    View view;
    target.rlvSharedDevice = Utils.findRequiredViewAsType(source, R.id.rlv_shared_device, "field 'rlvSharedDevice'", RecyclerView.class);
    // The share row carries two click targets, so one tap runs onClickShareBtn and then
    // onClickShareToUser, in that order.
    view = Utils.findRequiredView(source, R.id.rl_share_btn, "field 'rlShareBtn', method 'onClickShareBtn', and method 'onClickShareToUser'");
    // castView checks that the found view is a RelativeLayout before it is stored in rlShareBtn.
    target.rlShareBtn = Utils.castView(view, R.id.rl_share_btn, "field 'rlShareBtn'", RelativeLayout.class);
    rlShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareBtn();
        target.onClickShareToUser();
      }
    });
    // The text view triggers only onClickShareToUser, so it and the row start the same share flow.
    view = Utils.findRequiredView(source, R.id.tv_share_btn, "method 'onClickShareToUser'");
    tvShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareToUser();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedDeviceMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvSharedDevice = null;
    target.rlShareBtn = null;

    rlShareBtnView.setOnClickListener(null);
    rlShareBtnView = null;
    tvShareBtnView.setOnClickListener(null);
    tvShareBtnView = null;
  }
}
