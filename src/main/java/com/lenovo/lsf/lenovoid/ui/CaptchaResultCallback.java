/*
 * Receives the outcome of the captcha prompt that SendCaptchaTask opens when the server reply is
 * 160.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.CaptchaCallback;

final class CaptchaResultCallback
  implements CaptchaCallback
{
  final SendCaptchaTask parent;

  CaptchaResultCallback(SendCaptchaTask paramSendCaptchaTask)
  {
    this.parent = paramSendCaptchaTask;
  }

  @Override
  public final void onCaptchaEntered(String paramString1, String paramString2)
  {
    // The entered code and id are stored on the step, where SendCaptchaTask.doInBackground reads
    // them, before sendCaptcha issues the request again.
    this.parent.step.captchaCode = paramString1;
    this.parent.step.captchaId = paramString2;
    this.parent.step.sendCaptcha();
  }

  @Override
  public final void onCancel()
  {
    // Cancelling clears both fields so a later request goes out without a stale captcha answer.
    this.parent.step.captchaCode = null;
    this.parent.step.captchaId = null;
    this.parent.step.captchaHelper.hideCaptcha();
  }
}
