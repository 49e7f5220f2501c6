/*
 * Finds the rename screen's text field and clear row under a root view, stores the field in the
 * activity and routes taps on the row to onClickClear; unbind reverses all of it. The clear row is
 * kept in its own field so that unbind can detach its listener.
 */
package com.lenovo.danale.camera.devsetting.rename;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

/**
 * Binds the rename field and the clear button of the rename screen.
 */
public class SettingRenameActivity_ViewBinding implements Unbinder {
  private SettingRenameActivity target;

  private View view2131296633;

  @UiThread
  public SettingRenameActivity_ViewBinding(SettingRenameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingRenameActivity_ViewBinding(final SettingRenameActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not an EditText, so a layout change shows up at bind
    // time rather than later.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_rename_tv, "field 'nameTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_remove_rl, "method 'onClickClear'");
    view2131296633 = view;
    // The debouncing listener ignores further taps until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingRenameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;

    // Detaching the listener stops a late tap from calling onClickClear on an unbound target.
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
  }
}
