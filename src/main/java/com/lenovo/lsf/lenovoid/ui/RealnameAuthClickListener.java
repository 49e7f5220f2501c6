/*
 * Click handler for RealnameAuthSecondActivity. It ignores double clicks, shows a network error
 * toast when no network is available, and otherwise calls restartLoadingHelper on the activity.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.view.View;

import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class RealnameAuthClickListener implements View.OnClickListener
{
  final RealnameAuthSecondActivity activity;

  RealnameAuthClickListener(RealnameAuthSecondActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    if (!activity.isDoubleClick())
    {
      if (!NetworkUtil.isNetworkAvailable(activity))
        ToastUtil2.showNetworkError(activity);
      else
        RealnameAuthSecondActivity.restartLoadingHelper(activity);
    }
  }
}
