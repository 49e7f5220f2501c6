/*
 * Binds ShareDeviceDetailActivity's avatar, two text views, device ExpandableListView and share
 * button from a root view. Clicks on the share button go to onClickShare. That button is the only
 * view given a listener, so it is the only view kept here for unbind to detach.
 */
package com.lenovo.danale.camera.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.widgets.CircleImageView;

public class ShareDeviceDetailActivity_ViewBinding implements Unbinder {
  private ShareDeviceDetailActivity target;

  private View view2131296496;

  @UiThread
  public ShareDeviceDetailActivity_ViewBinding(ShareDeviceDetailActivity target) {
    // Searching from the decor view requires the activity's layout to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDeviceDetailActivity_ViewBinding(final ShareDeviceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.userPhotoView = Utils.findRequiredViewAsType(source, R.id.civ_user_photo, "field 'userPhotoView'", CircleImageView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'accountTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userNameTv'", TextView.class);
    // One lookup both fills shareBtn, cast to RelativeLayout, and carries the click listener. A
    // view of another type under btn_share fails the cast at bind time.
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'shareBtn' and method 'onClickShare'");
    target.shareBtn = Utils.castView(view, R.id.btn_share, "field 'shareBtn'", RelativeLayout.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.devInfoElv = Utils.findRequiredViewAsType(source, R.id.elv_dev_info, "field 'devInfoElv'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDeviceDetailActivity target = this.target;
    // A second unbind throws here. target is cleared first, so any repeat call is caught even if a
    // later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhotoView = null;
    target.accountTv = null;
    target.userNameTv = null;
    target.shareBtn = null;
    target.devInfoElv = null;

    // The listener holds the activity, so it is removed to keep the activity from staying
    // reachable through the button.
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
  }
}
