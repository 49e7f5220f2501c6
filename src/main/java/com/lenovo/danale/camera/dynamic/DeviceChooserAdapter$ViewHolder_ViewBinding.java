/*
 * Binds a device-chooser view holder's text field to the tv_device view inside its item view, and
 * clears that field on unbind. Unbinding is allowed once per binding object.
 */
package com.lenovo.danale.camera.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class DeviceChooserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceChooserAdapter.ViewHolder target;

  @UiThread
  public DeviceChooserAdapter$ViewHolder_ViewBinding(DeviceChooserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Butterknife fails here if the item layout has no tv_device view or it is not a TextView. The
    // quoted field description is used in that error message.
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    DeviceChooserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDevice = null;
  }
}
