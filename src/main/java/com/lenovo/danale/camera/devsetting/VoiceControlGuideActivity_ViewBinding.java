/*
 * Wires the voice-control guide screen's WebView into the activity's mWebView field and clears it
 * again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any root it is given.
 */
package com.lenovo.danale.camera.devsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

/**
 * Binds the voice-control guide's WebView into the activity's field.
 */
public class VoiceControlGuideActivity_ViewBinding implements Unbinder {
  private VoiceControlGuideActivity target;

  @UiThread
  public VoiceControlGuideActivity_ViewBinding(VoiceControlGuideActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceControlGuideActivity_ViewBinding(VoiceControlGuideActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceControlGuideActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
