/*
 * Looks up each view field of a LoginActivity inside a given root view by resource id, casts it to
 * the field's type, and hooks seven of those views to activity methods through debounced click
 * listeners. The views that carry listeners are also kept in this object's own fields so that
 * unbind can detach the listeners after nulling every activity field. Construction must happen on
 * the UI thread once the layout exists, and unbind may run only once per instance.
 */
package com.lenovo.danale.camera.account.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null target marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * This field and the six similar View fields below keep the views given click listeners in the
   * constructor, so that unbind can remove exactly those listeners.
   */
  private View view2131296564;

  private View view2131296865;

  private View view2131296553;

  private View view2131297485;

  private View view2131296566;

  private View view2131296845;

  private View view2131296846;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order; any lookup that finds no view with the id, or a view of the wrong
   * type, throws with the quoted field description, and the fields after it stay unbound.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'loginLayout'", RelativeLayout.class);
    target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvSlogan'", TextView.class);
    target.edtLayout = Utils.findRequiredViewAsType(source, R.id.edt_layout, "field 'edtLayout'", RelativeLayout.class);
    target.edtAcc = Utils.findRequiredViewAsType(source, R.id.edt_enter_account, "field 'edtAcc'", AutoCompleteTextView.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_enter_pwd, "field 'edtPwd'", AutoCompleteTextView.class);
    target.illegalLayout = Utils.findRequiredViewAsType(source, R.id.ilegal_layout, "field 'illegalLayout'", RelativeLayout.class);
    // For clickable views the raw View is fetched first and then cast into the field and saved,
    // because the listener and unbind need the View reference itself.
    view = Utils.findRequiredView(source, R.id.country_layout, "field 'countryLayout' and method 'selectCountry'");
    target.countryLayout = Utils.castView(view, R.id.country_layout, "field 'countryLayout'", RelativeLayout.class);
    view2131296564 = view;
    // DebouncingOnClickListener drops a click that arrives before its debounce resets, so a fast
    // double tap calls selectCountry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
    target.tvphoneCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvphoneCode'", TextView.class);
    target.imgCountryFlag = Utils.findRequiredViewAsType(source, R.id.img_country_flag, "field 'imgCountryFlag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_pwd_visible, "field 'imgPwdVisible' and method 'setPasswordVisible'");
    target.imgPwdVisible = Utils.castView(view, R.id.img_pwd_visible, "field 'imgPwdVisible'", ImageView.class);
    view2131296865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPasswordVisible();
      }
    });
    // Tapping the commit button calls the activity's commit method; like every handler here it
    // runs on the UI thread that dispatches clicks.
    view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", Button.class);
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgotpwd, "field 'tvForgotPwd' and method 'onClickForgotPwd'");
    target.tvForgotPwd = Utils.castView(view, R.id.tv_forgotpwd, "field 'tvForgotPwd'", TextView.class);
    view2131297485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_newacc, "field 'createAccLayout' and method 'onClickCreateAcc'");
    target.createAccLayout = Utils.castView(view, R.id.create_newacc, "field 'createAccLayout'", TextView.class);
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreateAcc();
      }
    });
    target.tvIllegal = Utils.findRequiredViewAsType(source, R.id.tv_illegal, "field 'tvIllegal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_delete_account, "field 'imgDeleteAcc' and method 'onClickDeleteAvv'");
    target.imgDeleteAcc = Utils.castView(view, R.id.img_delete_account, "field 'imgDeleteAcc'", ImageView.class);
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteAvv();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete_pwd, "field 'imgDeletePwd' and method 'onClickDeletePwd'");
    target.imgDeletePwd = Utils.castView(view, R.id.img_delete_pwd, "field 'imgDeletePwd'", ImageView.class);
    view2131296846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeletePwd();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copies and then clears the target before anything else, so a second call sees null and
    // throws instead of touching the fields twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view hierarchy be collected even if the activity
    // object outlives it.
    target.tvTitle = null;
    target.loginLayout = null;
    target.tvSlogan = null;
    target.edtLayout = null;
    target.edtAcc = null;
    target.edtPwd = null;
    target.illegalLayout = null;
    target.countryLayout = null;
    target.tvphoneCode = null;
    target.imgCountryFlag = null;
    target.imgPwdVisible = null;
    target.btnCommit = null;
    target.tvForgotPwd = null;
    target.createAccLayout = null;
    target.tvIllegal = null;
    target.imgDeleteAcc = null;
    target.imgDeletePwd = null;

    // Removing each listener drops the view's reference to the activity held through the anonymous
    // listener; the stored View fields are then cleared too.
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131297485.setOnClickListener(null);
    view2131297485 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
  }
}
