/*
 * Wires the custom-service text and next button of NoRedTwinkleActivity to its two click methods,
 * storing each view so unbind can detach it. It assigns no fields, only listeners. The
 * one-argument constructor searches the activity's decor view.
 */
package com.lenovo.danale.camera.adddevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class NoRedTwinkleActivity_ViewBinding implements Unbinder {
  private NoRedTwinkleActivity target;

  private View view2131297456;
  private View view2131296486;

  @UiThread
  public NoRedTwinkleActivity_ViewBinding(NoRedTwinkleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoRedTwinkleActivity_ViewBinding(final NoRedTwinkleActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with the quoted method name in the message, so the layout must contain
    // both views.
    view = Utils.findRequiredView(source, R.id.tv_custom_service, "method 'onClickCustomService'");
    view2131297456 = view;
    // Debounced listeners ignore a click that arrives right after a handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCustomService();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoRedTwinkleActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Both listeners are cleared so the views stop referencing the released activity.
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;

  }
}
