/*
 * Binds the six views of a permission row's ViewHolder by id from the inflated source view and
 * clears them again on unbind. Each lookup is a required one, so a layout that lacks any of these
 * ids fails in the constructor rather than later. unbind works only once per binding.
 */
package com.lenovo.danale.camera.share.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class SharedPermissionModifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound ViewHolder until unbind. A null value marks the binding as already cleared.
   */
  private SharedPermissionModifyAdapter.ViewHolder target;

  @UiThread
  public SharedPermissionModifyAdapter$ViewHolder_ViewBinding(SharedPermissionModifyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.permissionLogoView = Utils.findRequiredViewAsType(source, R.id.iv_permission_logo, "field 'permissionLogoView'", ImageView.class);
    target.permissionNameTv = Utils.findRequiredViewAsType(source, R.id.tv_permission_name, "field 'permissionNameTv'", TextView.class);
    target.checkBtn = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'checkBtn'", Button.class);
    target.detailBtn = Utils.findRequiredViewAsType(source, R.id.btn_permission_detail, "field 'detailBtn'", Button.class);
    // These two are looked up as plain View with no cast, because the adapter only toggles their
    // visibility and click listeners.
    target.firstTitleView = Utils.findRequiredView(source, R.id.rl_first_title, "field 'firstTitleView'");
    target.bgView = Utils.findRequiredView(source, R.id.rl_share_permission, "field 'bgView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedPermissionModifyAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.permissionLogoView = null;
    target.permissionNameTv = null;
    target.checkBtn = null;
    target.detailBtn = null;
    target.firstTitleView = null;
    target.bgView = null;
  }
}
