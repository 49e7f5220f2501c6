/*
 * Binds VersionUpdateActivity's two TextViews and its button from a root view. Clicks on the
 * current-version text go to onClickCurrentVersion, and clicks on the button go to commit. Both
 * clickable views are looked up once, cast into the activity's fields and also kept here. unbind
 * first nulls the activity's fields and then removes the listeners from both.
 */
package com.lenovo.danale.camera.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class VersionUpdateActivity_ViewBinding implements Unbinder {
  private VersionUpdateActivity target;

  private View view2131297419;

  private View view2131296553;

  @UiThread
  public VersionUpdateActivity_ViewBinding(VersionUpdateActivity target) {
    // Searching from the decor view requires the activity's layout to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionUpdateActivity_ViewBinding(final VersionUpdateActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. castView throws if the view under
    // tvCurrVersion is not a TextView, so a type change in the layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.tvCurrVersion, "field 'tvCurrVersion' and method 'onClickCurrentVersion'");
    target.tvCurrVersion = Utils.castView(view, R.id.tvCurrVersion, "field 'tvCurrVersion'", TextView.class);
    view2131297419 = view;
    // Taps pass through the debouncing listener, which ignores a click arriving too soon after the
    // one it just passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCurrentVersion();
      }
    });
    target.tvlatestVersion = Utils.findRequiredViewAsType(source, R.id.tvlatestVersion, "field 'tvlatestVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", Button.class);
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionUpdateActivity target = this.target;
    // This guards against a second unbind. Because target is cleared first, a repeat call always
    // reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrVersion = null;
    target.tvlatestVersion = null;
    target.btnCommit = null;

    view2131297419.setOnClickListener(null);
    view2131297419 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
  }
}
