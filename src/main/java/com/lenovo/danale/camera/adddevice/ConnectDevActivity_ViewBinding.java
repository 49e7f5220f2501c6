/*
 * Connects ConnectDevActivity's annotated fields and its cancel-button click to views looked up in
 * a source view, and undoes this in unbind. The one-argument constructor uses the activity
 * window's decor view as the source. The cancel button's view is kept in view2131296472 so unbind
 * can remove its listener.
 */
package com.lenovo.danale.camera.adddevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class ConnectDevActivity_ViewBinding implements Unbinder {
  private ConnectDevActivity target;

  private View view2131296472;

  @UiThread
  public ConnectDevActivity_ViewBinding(ConnectDevActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectDevActivity_ViewBinding(final ConnectDevActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so layout ids must match the annotations.
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgressTv'", TextView.class);
    target.mDevIdTv = Utils.findRequiredViewAsType(source, R.id.tv_dev_id, "field 'mDevIdTv'", TextView.class);
    target.mDevModelTv = Utils.findRequiredViewAsType(source, R.id.tv_dev_model, "field 'mDevModelTv'", TextView.class);
    target.mDevCompanyTv = Utils.findRequiredViewAsType(source, R.id.tv_dev_company, "field 'mDevCompanyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel_connection, "field 'mCancelConnBtn' and method 'onCancelConn'");
    target.mCancelConnBtn = Utils.castView(view, R.id.btn_cancel_connection, "field 'mCancelConnBtn'", Button.class);
    view2131296472 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it handled, so rapid taps
    // call onCancelConn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelConn();
      }
    });
    target.mDevLogo = Utils.findRequiredViewAsType(source, R.id.iv_dev_logo, "field 'mDevLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectDevActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.mProgressTv = null;
    target.mDevIdTv = null;
    target.mDevModelTv = null;
    target.mDevCompanyTv = null;
    target.mCancelConnBtn = null;
    target.mDevLogo = null;

    // Detaching the listener stops the button from calling back into the released target.
    view2131296472.setOnClickListener(null);
    view2131296472 = null;

  }
}
