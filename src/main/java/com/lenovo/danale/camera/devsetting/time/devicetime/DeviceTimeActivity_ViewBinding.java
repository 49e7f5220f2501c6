/*
 * Connects DeviceTimeActivity to its layout. The constructor looks up the two text views and the
 * two row views in the source view, which defaults to the window's decor view. It stores the text
 * views in the activity fields and routes row clicks to onClickDate and onClickTime. unbind
 * reverses this and may be called only once.
 */
package com.lenovo.danale.camera.devsetting.time.devicetime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class DeviceTimeActivity_ViewBinding implements Unbinder {
  private DeviceTimeActivity target;

  /**
   * Row views are kept only so that unbind can remove their click listeners.
   */
  private View view2131296606;

  private View view2131296609;

  @UiThread
  public DeviceTimeActivity_ViewBinding(DeviceTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceTimeActivity_ViewBinding(final DeviceTimeActivity target, View source) {
    this.target = target;

    View view;
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_time_date_tv, "field 'dateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_time_time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_device_time_date_rl, "method 'onClickDate'");
    view2131296606 = view;
    // The debouncing listener drops near-simultaneous repeat clicks, so a quick double tap opens
    // one picker dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_device_time_time_rl, "method 'onClickTime'");
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTimeActivity target = this.target;
    // A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTv = null;
    target.timeTv = null;

    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
  }
}
