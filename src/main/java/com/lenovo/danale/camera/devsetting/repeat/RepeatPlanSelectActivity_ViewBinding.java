/*
 * ButterKnife binding that finds the repeat list view by id, assigns it to the activity's field,
 * and clears that field again on unbind.
 */
package com.lenovo.danale.camera.devsetting.repeat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lenovo.danale.camera.R;

public class RepeatPlanSelectActivity_ViewBinding implements Unbinder {
  private RepeatPlanSelectActivity target;

  @UiThread
  public RepeatPlanSelectActivity_ViewBinding(RepeatPlanSelectActivity target) {
    // Uses the window's decor view as the root to search when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepeatPlanSelectActivity_ViewBinding(RepeatPlanSelectActivity target, View source) {
    this.target = target;

    target.repeatPlanLv = Utils.findRequiredViewAsType(source, R.id.repeat_plan_select_lv, "field 'repeatPlanLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatPlanSelectActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repeatPlanLv = null;
  }
}
