/*
 * Looks up the firmware screen's views under a root view, stores them in the activity's fields and
 * sends taps on the update text to the activity's onClick along with the tapped view. unbind
 * clears the fields and detaches the listener. Every lookup is required, so binding throws on the
 * first view that is missing or has the wrong type. The update view is the only one with a
 * listener, and it is kept in its own field so unbind can still reach it after the activity's
 * fields are cleared.
 */
package com.lenovo.danale.camera.devsetting.rom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

/**
 * Binds the firmware screen's texts, progress bar and update button; the button passes itself to
 * onClick, which acts on the button's current label.
 */
public class FirmwareActivity_ViewBinding implements Unbinder {
  private FirmwareActivity target;

  private View view2131297150;

  @UiThread
  public FirmwareActivity_ViewBinding(FirmwareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirmwareActivity_ViewBinding(final FirmwareActivity target, View source) {
    this.target = target;

    View view;
    // Found once and used twice: cast into tvUpdate and kept as the click source, so both refer to
    // the same view.
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onClick'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    view2131297150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the update view itself, so onClick can read its current label.
        target.onClick(p0);
      }
    });
    target.tvNewFirmware = Utils.findRequiredViewAsType(source, R.id.tv_new_firmware, "field 'tvNewFirmware'", TextView.class);
    target.tvNewContent = Utils.findRequiredViewAsType(source, R.id.tv_new_content, "field 'tvNewContent'", TextView.class);
    target.tvDeviceFirmware = Utils.findRequiredViewAsType(source, R.id.tv_device_firmware, "field 'tvDeviceFirmware'", TextView.class);
    target.tvWifiFirmware = Utils.findRequiredViewAsType(source, R.id.tv_wifi_firmware, "field 'tvWifiFirmware'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvUpdating = Utils.findRequiredViewAsType(source, R.id.tv_updating, "field 'tvUpdating'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvUpdateTip = Utils.findRequiredViewAsType(source, R.id.tv_update_tips, "field 'tvUpdateTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirmwareActivity target = this.target;
    // Guards against a double unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views of this layout.
    target.tvUpdate = null;
    target.tvNewFirmware = null;
    target.tvNewContent = null;
    target.tvDeviceFirmware = null;
    target.tvWifiFirmware = null;
    target.tvContent = null;
    target.tvUpdating = null;
    target.progress = null;
    target.tvUpdateTip = null;

    // Uses the field kept at bind time, because tvUpdate was just nulled above.
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
  }
}
