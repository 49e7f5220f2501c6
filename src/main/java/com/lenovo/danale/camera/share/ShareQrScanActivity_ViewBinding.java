/*
 * Binds ShareQrScanActivity's scan line, preview container and alert text by looking up views by
 * id under a root view, and wires the back button to onClickBackBtn. unbind reverses each step so
 * the views stop referring to the activity.
 */
package com.lenovo.danale.camera.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class ShareQrScanActivity_ViewBinding implements Unbinder {
  private ShareQrScanActivity target;

  private View view2131296875;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  @UiThread public ShareQrScanActivity_ViewBinding(ShareQrScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public ShareQrScanActivity_ViewBinding(final ShareQrScanActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, fails with an exception that names the field.
    target.scanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'scanLine'", ImageView.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.fl_camera_preview, "field 'preview'", FrameLayout.class);
    target.mAlertTv = Utils.findRequiredViewAsType(source, R.id.tv_scan_dev_alert, "field 'mAlertTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "method 'onClickBackBtn'");
    view2131296875 = view;
    // The debouncing listener drops rapid repeat clicks, so back is not triggered twice by one
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackBtn();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    ShareQrScanActivity target = this.target;
    // Calling unbind twice throws, because target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanLine = null;
    target.preview = null;
    target.mAlertTv = null;

    view2131296875.setOnClickListener(null);
    view2131296875 = null;
  }
}
