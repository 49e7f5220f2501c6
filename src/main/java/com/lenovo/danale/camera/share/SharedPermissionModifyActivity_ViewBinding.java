/*
 * Binds a SharedPermissionModifyActivity to its layout, storing the permission list view in
 * mRvPermission and sending taps on the save button to onClickSavePermission. unbind clears that
 * field and the button's listener, and it throws if called a second time.
 */
package com.lenovo.danale.camera.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class SharedPermissionModifyActivity_ViewBinding implements Unbinder {
  private SharedPermissionModifyActivity target;

  private View btnSavePermissionView;

  @UiThread
  public SharedPermissionModifyActivity_ViewBinding(SharedPermissionModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharedPermissionModifyActivity_ViewBinding(final SharedPermissionModifyActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRvPermission = Utils.findRequiredViewAsType(source, R.id.rv_permissions, "field 'mRvPermission'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save_permission, "method 'onClickSavePermission'");
    btnSavePermissionView = view;
    // The save button is kept in a field only so unbind can remove this listener, and the
    // debouncing listener drops repeat taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSavePermission();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedPermissionModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPermission = null;

    btnSavePermissionView.setOnClickListener(null);
    btnSavePermissionView = null;
  }
}
