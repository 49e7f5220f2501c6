/*
 * Connects the activity's two annotated view fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view. unbind may run once; a second
 * call throws.
 */
package com.lenovo.danale.camera.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.lenovo.danale.camera.R;

public class CloudListActivity_ViewBinding implements Unbinder {
  private CloudListActivity target;

  @UiThread
  public CloudListActivity_ViewBinding(CloudListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudListActivity_ViewBinding(CloudListActivity target, View source) {
    this.target = target;

    // Finds each view by id and casts it to the field type. The quoted field name appears in the
    // error if the view is missing.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'mSwipeLayout'", PullRefreshLayout.class);
    target.rvCloudList = Utils.findRequiredViewAsType(source, R.id.rv_cloud_list, "field 'rvCloudList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.mSwipeLayout = null;
    target.rvCloudList = null;
  }
}
