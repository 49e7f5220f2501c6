/*
 * Connects a ShareToUserActivity to its layout through ButterKnife. The constructor finds the
 * shared-user list and the account input, stores them in the activity's fields, and wires three
 * clickable views to the activity's share and QR-scan handlers. Those views are kept here so that
 * unbind can detach their listeners. unbind may run only once, and afterwards the activity's view
 * fields are null.
 */
package com.lenovo.danale.camera.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class ShareToUserActivity_ViewBinding implements Unbinder {
  private ShareToUserActivity target;

  private View rlShareView;

  private View tvShareView;

  private View btnQrScanView;

  @UiThread
  public ShareToUserActivity_ViewBinding(ShareToUserActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareToUserActivity_ViewBinding(final ShareToUserActivity target, View source) {
    this.target = target;

    View view;
    target.mRlvSharedUser = Utils.findRequiredViewAsType(source, R.id.rlv_shared_user, "field 'mRlvSharedUser'", RecyclerView.class);
    target.mEditAcc = Utils.findRequiredViewAsType(source, R.id.edit_acc, "field 'mEditAcc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClickShare'");
    rlShareView = view;
    // The row and the text view both call onClickShare, so either one starts the same share
    // action, and the debouncing listener drops repeat clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClickShare'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qr_scan, "method 'onClickQrScan'");
    btnQrScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQrScan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareToUserActivity target = this.target;
    // A second unbind fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvSharedUser = null;
    target.mEditAcc = null;

    rlShareView.setOnClickListener(null);
    rlShareView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    btnQrScanView.setOnClickListener(null);
    btnQrScanView = null;
  }
}
