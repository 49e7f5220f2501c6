/*
 * Asks the server to send a registration verification code to a phone number and updates
 * RegistByPhoneActivitySecondStep with the outcome. doInBackground sends the number together with
 * any captcha code and id stored on the step. onPostExecute turns the reply code into an integer
 * and then either starts the countdown, shows an error, or opens a captcha prompt. An answer to
 * that prompt comes back through CaptchaResultCallback and triggers another request.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.api.ApiResult;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

import java.util.Locale;

final class SendCaptchaTask extends AsyncTask
{
  /**
   * Numeric part of the last reply code, or 0 when the code lacks the USS prefix; the branches in
   * onPostExecute read it.
   */
  int resultCode;
  final RegistByPhoneActivitySecondStep step;

  private SendCaptchaTask(RegistByPhoneActivitySecondStep paramRegistByPhoneActivitySecondStep)
  {
    this.step = paramRegistByPhoneActivitySecondStep;
  }

  SendCaptchaTask(RegistByPhoneActivitySecondStep paramRegistByPhoneActivitySecondStep, byte paramByte)
  {
    this(paramRegistByPhoneActivitySecondStep);
  }

  @Override
  protected final void onPreExecute()
  {
    RegistByPhoneActivitySecondStep.access$4300(this.step, 0, "string_sending_captch");
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    String[] arrayOfString = (String[])paramArrayOfObject;
    return AccountApi.sendRegisterCaptcha(this.step.getBaseContext(), arrayOfString[0], this.step.captchaCode, this.step.captchaId);
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    ApiResult localApiResult = (ApiResult)paramObject;
    RegistByPhoneActivitySecondStep.access$3900(this.step);
    RegistByPhoneActivitySecondStep.access$4300(this.step, 1, "close");
    String str1 = localApiResult.getCode();
    String str2 = str1.toLowerCase(Locale.US);
    str2 = str2.replace("-", "_");
    LogUtil2.debug("RegistByPhoneActivity", str1);
    // codes look like "uss_0140"; the number after the prefix is the result
    if ((str2 != null) && (str2.substring(0, 3).equalsIgnoreCase("USS"))) {
      // For "USS-0160", lower-casing and underscoring give "uss_0160", the prefix matches, and
      // substring(4) yields "0160", parsed as 160.
      this.resultCode = Integer.valueOf(str2.substring(4)).intValue();
    } else {
      // Any reply without the prefix counts as 0 and takes the success path below.
      this.resultCode = 0;
    }
    LogUtil2.debug("RegistByPhoneActivity", "ret--" + this.resultCode);
    if (this.resultCode == 0)
    {
      // Success clears the captcha values so the next request does not resend them, replaces the
      // get-code button with the running countdown, and hides the captcha and voice-code views.
      this.step.captchaCode = null;
      this.step.captchaId = null;
      this.step.getCodeButton.setVisibility(4);
      this.step.countDownView.setVisibility(0);
      this.step.countDownTimer.start();
      this.step.captchaHelper.hideCaptcha();
      this.step.voiceCodeView.setVisibility(4);
    }
    else
    {
      if (this.resultCode == 140)
      {
        this.step.captchaHelper.showError(this.resultCode);
        return;
      }
      // On 160 the captcha is refreshed and the prompt shown; CaptchaResultCallback stores the
      // answer and calls sendCaptcha again.
      if (this.resultCode == 160)
      {
        this.step.captchaHelper.refresh();
        this.step.captchaHelper.showCaptcha(new CaptchaResultCallback(this));
        return;
      }
      ToastUtil2.showNetworkError(this.step);
    }
  }
}
