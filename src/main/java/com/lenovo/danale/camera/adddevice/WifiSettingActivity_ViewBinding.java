/*
 * Connects WifiSettingActivity to its layout: the constructor fills the password, SSID and
 * eye-icon fields by view id. It also attaches click listeners that forward the eye icon, the
 * "know more" text and the done button to controlPwdVisibility, onClickKnowMore and nextToSearch.
 * unbind reverses this by clearing the fields and listeners, and may be called only once per
 * binding.
 */
package com.lenovo.danale.camera.adddevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class WifiSettingActivity_ViewBinding implements Unbinder {
  private WifiSettingActivity target;

  /**
   * Kept only so that unbind can detach the listeners later.
   */
  private View eyeControlView;
  private View knowMoreView;
  private View doneWifiView;

  @UiThread
  public WifiSettingActivity_ViewBinding(WifiSettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiSettingActivity_ViewBinding(final WifiSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mWifiPwdEditText = Utils.findRequiredViewAsType(source, R.id.et_wifi_psd, "field 'mWifiPwdEditText'", EditText.class);
    target.mSsidEditText = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'mSsidEditText'", TextView.class);
    // One lookup serves both the eye-icon field and its click handler.
    view = Utils.findRequiredView(source, R.id.iv_eye_control, "field 'mEyeControlBtn' and method 'controlPwdVisibility'");
    target.mEyeControlBtn = Utils.castView(view, R.id.iv_eye_control, "field 'mEyeControlBtn'", ImageView.class);
    eyeControlView = view;
    // Each handler goes through DebouncingOnClickListener, which filters out a rapid repeat click;
    // a quick double tap on done should not start the configuration request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.controlPwdVisibility();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_knowmore, "method 'onClickKnowMore'");
    knowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKnowMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done_wifi, "method 'nextToSearch'");
    doneWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextToSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiSettingActivity target = this.target;
    // Clearing target first makes any second call to unbind fail here instead of touching null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWifiPwdEditText = null;
    target.mSsidEditText = null;
    target.mEyeControlBtn = null;

    eyeControlView.setOnClickListener(null);
    eyeControlView = null;
    knowMoreView.setOnClickListener(null);
    knowMoreView = null;
    doneWifiView.setOnClickListener(null);
    doneWifiView = null;
  }
}
