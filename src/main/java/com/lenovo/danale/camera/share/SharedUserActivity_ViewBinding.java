/*
 * Connects SharedUserActivity's annotated fields and its add-user click handler to views found
 * under a root, by default the window's decor view, and undoes this on unbind. A required view
 * that is missing or of the wrong type fails with an exception naming the field or method; clicks
 * on the add button go through a debouncing listener to onClickAddUser.
 */
package com.lenovo.danale.camera.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class SharedUserActivity_ViewBinding implements Unbinder {
  private SharedUserActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View addUserView;

  @UiThread
  public SharedUserActivity_ViewBinding(SharedUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharedUserActivity_ViewBinding(final SharedUserActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_share_friend, "field 'recyclerview'", ListView.class);
    target.rlShareHint = Utils.findRequiredViewAsType(source, R.id.rl_share_hint, "field 'rlShareHint'", RelativeLayout.class);

    View view = Utils.findRequiredView(source, R.id.btn_add_user, "method 'onClickAddUser'");
    addUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickAddUser();
      }
    });

  }

  @CallSuper
  public void unbind() {
    SharedUserActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.rlShareHint = null;

    addUserView.setOnClickListener(null);
    addUserView = null;


  }
}
