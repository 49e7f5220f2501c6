/*
 * Wires the network settings screen's views to its fields and click handlers by resource id, and
 * undoes that wiring in unbind. Construction looks up each required view, fails if one is absent,
 * and installs debouncing click listeners that forward to onClickSetWifi and onClickSetLan. unbind
 * clears the target's fields and the listeners, and may be called only once.
 */
package com.lenovo.danale.camera.devsetting.network;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class SettingNetworkActivity_ViewBinding implements Unbinder {
  private SettingNetworkActivity target;
  private View setWifiView;
  private View setLanView;

  @UiThread
  public SettingNetworkActivity_ViewBinding(SettingNetworkActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingNetworkActivity_ViewBinding(final SettingNetworkActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message when the view cannot be found.
    view = Utils.findRequiredView(source, R.id.velravik_setting_wifi_rl, "field 'setWifiRl' and method 'onClickSetWifi'");
    target.setWifiRl = Utils.castView(view, R.id.velravik_setting_wifi_rl, "field 'setWifiRl'", RelativeLayout.class);
    // Kept so unbind can remove the listener later.
    setWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetWifi();
      }
    });
    target.tvWifiInfo = Utils.findRequiredViewAsType(source, R.id.tv_wifiinfo, "field 'tvWifiInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_setlocalnet_rl, "method 'onClickSetLan'");
    setLanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetLan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingNetworkActivity target = this.target;
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setWifiRl = null;
    target.tvWifiInfo = null;

    setWifiView.setOnClickListener(null);
    setWifiView = null;
    setLanView.setOnClickListener(null);
    setLanView = null;
  }
}
