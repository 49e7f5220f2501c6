/*
 * Butterknife binding for the alias screen. The constructor looks up et_alias in the given root
 * (the window's decor view by default) and assigns it to the activity's field; the lookup fails if
 * the view is missing or is not an EditText. unbind clears the field.
 */
package com.lenovo.danale.camera.mine.alias;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class ChangeAliasActivity_ViewBinding implements Unbinder {
  private ChangeAliasActivity target;

  @UiThread
  public ChangeAliasActivity_ViewBinding(ChangeAliasActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAliasActivity_ViewBinding(ChangeAliasActivity target, View source) {
    this.target = target;

    target.etAlias = Utils.findRequiredViewAsType(source, R.id.et_alias, "field 'etAlias'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAliasActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAlias = null;
  }
}
