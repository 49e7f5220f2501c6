/*
 * Captcha callback for RealnameAuthSecondActivity: cancelling dismisses the loading helper, and an
 * entered captcha name and value start the voice code task with that pair.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.CaptchaCallback;

final class RealnameAuthCallback
  implements CaptchaCallback
{
  final RealnameAuthSecondActivity activity;

  RealnameAuthCallback(RealnameAuthSecondActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCancel() {
    activity.loadingHelper.dismiss();
  }

  @Override
  public final void onCaptchaEntered(String name, String value)
  {
    RealnameAuthSecondActivity.startVoiceCodeTask(activity, name, value);
  }
}
