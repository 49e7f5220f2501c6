/*
 * Binds SplashActivity's views with Butter Knife. The constructor looks up required views by id,
 * assigns them to the activity's fields and attaches debounced click listeners that call
 * OnClickSign and OnClickLogin. unbind reverses this by nulling the fields and detaching the
 * listeners, and it can run only once. The two button views are also kept here so unbind can clear
 * their listeners.
 */
package com.lenovo.danale.camera.account.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View viewSignBtn;

  private View viewLoginBtn;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // This form uses the window's decor view as the lookup root, so it must run after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description when the id is missing or
    // the view has another type.
    target.imgVelravik = Utils.findRequiredViewAsType(source, R.id.img_velravik, "field 'imgVelravik'", ImageView.class);
    target.tvVelravik = Utils.findRequiredViewAsType(source, R.id.tv_velravik_company, "field 'tvVelravik'", TextView.class);
    target.imgSplashLogo = Utils.findRequiredViewAsType(source, R.id.img_splash_logo, "field 'imgSplashLogo'", ImageView.class);
    target.placeHolder = Utils.findRequiredViewAsType(source, R.id.place_holder, "field 'placeHolder'", ImageView.class);
    // Looked up untyped first so the same view can be both cast into signBtn and stored for its
    // click listener.
    view = Utils.findRequiredView(source, R.id.splash_sign_btn, "field 'signBtn' and method 'OnClickSign'");
    target.signBtn = Utils.castView(view, R.id.splash_sign_btn, "field 'signBtn'", Button.class);
    viewSignBtn = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its reset is
    // posted on the main thread, so a quick double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.splash_login_btn, "field 'loginBtn' and method 'OnClickLogin'");
    target.loginBtn = Utils.castView(view, R.id.splash_login_btn, "field 'loginBtn'", Button.class);
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLogin();
      }
    });
    target.splashRl = Utils.findRequiredViewAsType(source, R.id.activity_splash, "field 'splashRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVelravik = null;
    target.tvVelravik = null;
    target.imgSplashLogo = null;
    target.placeHolder = null;
    target.signBtn = null;
    target.loginBtn = null;
    target.splashRl = null;

    // The listeners are detached through the stored views, because the target's button fields were
    // already nulled above.
    viewSignBtn.setOnClickListener(null);
    viewSignBtn = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
  }
}
