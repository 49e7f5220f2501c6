/*
 * Click handler for the second registration step. It drops clicks while the step reports itself
 * busy, shows a network-error Toast when no connection is available, and otherwise hands off to
 * the step's access$3400.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.view.View;

import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class NextStepClickListener
  implements View.OnClickListener
{
  final RegistByPhoneActivitySecondStep step;

  NextStepClickListener(RegistByPhoneActivitySecondStep paramRegistByPhoneActivitySecondStep)
  {
    this.step = paramRegistByPhoneActivitySecondStep;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.step.isBusy()) {
      return;
    }
    // Checked after isBusy, so a busy step ignores the click without showing the network Toast.
    if (!NetworkUtil.isNetworkAvailable(this.step))
    {
      ToastUtil2.showNetworkError(this.step);
      return;
    }
    RegistByPhoneActivitySecondStep.access$3400(this.step);
  }
}
