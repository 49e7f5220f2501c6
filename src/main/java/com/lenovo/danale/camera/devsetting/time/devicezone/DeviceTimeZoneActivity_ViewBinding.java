/*
 * Connects DeviceTimeZoneActivity to its layout by looking up the list view in the source view,
 * which defaults to the window's decor view, and storing it in timeZoneLv. unbind clears that
 * field and throws if it is called a second time.
 */
package com.lenovo.danale.camera.devsetting.time.devicezone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class DeviceTimeZoneActivity_ViewBinding implements Unbinder {
  private DeviceTimeZoneActivity target;

  @UiThread
  public DeviceTimeZoneActivity_ViewBinding(DeviceTimeZoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceTimeZoneActivity_ViewBinding(DeviceTimeZoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view is not a
    // ListView.
    target.timeZoneLv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_time_zone_lv, "field 'timeZoneLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTimeZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeZoneLv = null;
  }
}
