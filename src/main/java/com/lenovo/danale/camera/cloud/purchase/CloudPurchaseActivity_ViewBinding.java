/*
 * ButterKnife binding that looks up pay_web_view and assigns it to
 * CloudPurchaseActivity.payWebView, then sets that field back to null on unbind.
 */
package com.lenovo.danale.camera.cloud.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class CloudPurchaseActivity_ViewBinding implements Unbinder {
  private CloudPurchaseActivity target;

  @UiThread
  public CloudPurchaseActivity_ViewBinding(CloudPurchaseActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudPurchaseActivity_ViewBinding(CloudPurchaseActivity target, View source) {
    this.target = target;


    // findRequiredViewAsType throws if the id is missing from the layout or is not a WebView, so
    // binding fails early.
    target.payWebView = Utils.findRequiredViewAsType(source, R.id.pay_web_view, "field 'payWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudPurchaseActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.payWebView = null;
  }
}
