/*
 * Connects ScreenFlipActivity's annotated fields and click handlers to views in its window, and
 * undoes that on unbind. The constructor fills the two check-mark fields and routes clicks on the
 * two option rows to onClickUpright and onClickRatate. It keeps the row views so unbind can detach
 * their listeners.
 */
package com.lenovo.danale.camera.devsetting.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class ScreenFlipActivity_ViewBinding implements Unbinder {
  private ScreenFlipActivity target;

  private View uprightLayoutView;
  private View rotateLayoutView;

  @UiThread
  public ScreenFlipActivity_ViewBinding(ScreenFlipActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenFlipActivity_ViewBinding(final ScreenFlipActivity target, View source) {
    this.target = target;

    View view;
    target.imgUpright = Utils.findRequiredViewAsType(source, R.id.img_upright_right, "field 'imgUpright'", ImageView.class);
    target.imgRotate = Utils.findRequiredViewAsType(source, R.id.roate_right, "field 'imgRotate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.upright_Layout, "method 'onClickUpright'");
    uprightLayoutView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap sends one flip request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpright();
      }
    });
    view = Utils.findRequiredView(source, R.id.roate_Layout, "method 'onClickRatate'");
    rotateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRatate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenFlipActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUpright = null;
    target.imgRotate = null;

    uprightLayoutView.setOnClickListener(null);
    uprightLayoutView = null;
    rotateLayoutView.setOnClickListener(null);
    rotateLayoutView = null;
  }
}
