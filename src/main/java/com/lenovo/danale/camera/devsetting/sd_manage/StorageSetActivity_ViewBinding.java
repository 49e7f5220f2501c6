/*
 * Connects the storage screen's two rows to its click methods. The constructor finds each view
 * under a root, keeps it in a field and sets a debouncing listener that calls the matching
 * activity method. unbind clears the target, the listeners and the view references, and a second
 * call throws.
 */
package com.lenovo.danale.camera.devsetting.sd_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class StorageSetActivity_ViewBinding implements Unbinder {
  private StorageSetActivity target;

  private View view2131297265;

  private View view2131296587;

  @UiThread
  public StorageSetActivity_ViewBinding(StorageSetActivity target) {
    // Uses the window decor view as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorageSetActivity_ViewBinding(final StorageSetActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing, and the string names the method in the error message.
    view = Utils.findRequiredView(source, R.id.sd_plan_rl, "method 'onClickSd'");
    view2131297265 = view;
    // A debouncing listener ignores rapid repeat taps, so one tap cannot open the next screen or
    // the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSd();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_init_sd_rl, "method 'onClickFormatSd'");
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFormatSd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks bindings that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
  }
}
