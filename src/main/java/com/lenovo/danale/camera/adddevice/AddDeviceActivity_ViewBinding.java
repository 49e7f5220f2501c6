/*
 * Connects AddDeviceActivity's two bound fields and its done button to views in the window, and
 * undoes that in unbind.
 */
package com.lenovo.danale.camera.adddevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;
import com.lenovo.danale.camera.widgets.contentpickview.ContentPickView;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  /**
   * Done button view, kept so unbind can remove its click listener.
   */
  private View view2131296480;

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // Uses the decor view as the search root, so views are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.mDevAliasEditText = Utils.findRequiredViewAsType(source, R.id.ev_dev_alias, "field 'mDevAliasEditText'", EditText.class);
    target.mPickNameView = Utils.findRequiredViewAsType(source, R.id.cp_default_name, "field 'mPickNameView'", ContentPickView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'completeAdd'");
    view2131296480 = view;
    // The debouncing listener drops a click that follows another too quickly, so rapid taps do not
    // call completeAdd repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completeAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDevAliasEditText = null;
    target.mPickNameView = null;

    view2131296480.setOnClickListener(null);
    view2131296480 = null;
  }
}
