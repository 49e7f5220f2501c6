/*
 * Captcha listener for RegistByPhoneActivitySecondStep. An entered code and its id are forwarded
 * unchanged to the step's access$2800, and cancelling only hides the captcha view.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.CaptchaCallback;

final class DialogCallback
  implements CaptchaCallback
{
  final RegistByPhoneActivitySecondStep step;

  DialogCallback(RegistByPhoneActivitySecondStep paramRegistByPhoneActivitySecondStep)
  {
    this.step = paramRegistByPhoneActivitySecondStep;
  }

  @Override
  public final void onCaptchaEntered(String paramString1, String paramString2)
  {
    RegistByPhoneActivitySecondStep.access$2800(this.step, paramString1, paramString2);
  }

  @Override
  public final void onCancel()
  {
    this.step.captchaHelper.hideCaptcha();
  }
}
