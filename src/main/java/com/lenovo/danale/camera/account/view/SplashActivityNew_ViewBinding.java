/*
 * Binds the splashLogo field of a SplashActivityNew to the ImageView with id img_splash_logo,
 * searching the window's decor view when no source is given. unbind clears that field and the
 * stored target, and a second unbind throws IllegalStateException.
 */
package com.lenovo.danale.camera.account.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class SplashActivityNew_ViewBinding implements Unbinder {
  private SplashActivityNew target;

  @UiThread
  public SplashActivityNew_ViewBinding(SplashActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivityNew_ViewBinding(SplashActivityNew target, View source) {
    this.target = target;

    // ButterKnife throws an exception here if the view is missing or is not an ImageView.
    target.splashLogo = Utils.findRequiredViewAsType(source, R.id.img_splash_logo, "field 'splashLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashLogo = null;
  }
}
