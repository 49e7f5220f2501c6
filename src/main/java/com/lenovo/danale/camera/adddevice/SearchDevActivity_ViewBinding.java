/*
 * Assigns the two required views to SearchDevActivity's fields on construction and nulls them in
 * unbind. No listeners are attached, so unbind only clears fields.
 */
package com.lenovo.danale.camera.adddevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;
import com.velravik.ui.DotProgressBar;

/**
 * Binds the search screen's dot progress bar and countdown text. The result list lives in a
 * ViewStub and is looked up by the activity once the stub is inflated.
 */
public class SearchDevActivity_ViewBinding implements Unbinder {
  private SearchDevActivity target;

  @UiThread
  public SearchDevActivity_ViewBinding(SearchDevActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDevActivity_ViewBinding(SearchDevActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, naming the field in the message.
    target.dotProgressBar = Utils.findRequiredViewAsType(source, R.id.dot_progress, "field 'dotProgressBar'", DotProgressBar.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDevActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dotProgressBar = null;
    target.tvCount = null;
  }
}
