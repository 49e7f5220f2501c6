/*
 * Fills WifiHelpActivity's three text-view fields by resource id when ButterKnife.bind(this) runs
 * in onCreate, and clears them again in unbind.
 */
package com.lenovo.danale.camera.adddevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class WifiHelpActivity_ViewBinding implements Unbinder {
  private WifiHelpActivity target;

  @UiThread
  public WifiHelpActivity_ViewBinding(WifiHelpActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiHelpActivity_ViewBinding(WifiHelpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not a
    // TextView.
    target.tvReWifi = Utils.findRequiredViewAsType(source, R.id.tv_reset_wifi, "field 'tvReWifi'", TextView.class);
    target.tvCheckOnline = Utils.findRequiredViewAsType(source, R.id.tv_check_online_status, "field 'tvCheckOnline'", TextView.class);
    target.tvReconfigNetwork = Utils.findRequiredViewAsType(source, R.id.tv_reconfig_network, "field 'tvReconfigNetwork'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiHelpActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReWifi = null;
    target.tvCheckOnline = null;
    target.tvReconfigNetwork = null;
  }
}
