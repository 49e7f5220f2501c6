/*
 * Requests a voice verification call for the phone number entered on
 * RegistByPhoneActivitySecondStep. onPreExecute formats the trimmed number on the UI thread, and
 * doInBackground sends it with the two string arguments passed to execute. onPostExecute maps the
 * integer reply to a state of the captcha panel.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;

final class VoiceCodeTask3 extends AsyncTask
{
  String phoneNumber;
  final RegistByPhoneActivitySecondStep step;

  private VoiceCodeTask3(RegistByPhoneActivitySecondStep paramRegistByPhoneActivitySecondStep)
  {
    this.step = paramRegistByPhoneActivitySecondStep;
  }

  VoiceCodeTask3(RegistByPhoneActivitySecondStep paramRegistByPhoneActivitySecondStep, byte paramByte)
  {
    this(paramRegistByPhoneActivitySecondStep);
  }

  @Override
  protected final void onPreExecute()
  {
    this.phoneNumber = DeviceUtil.formatPhoneNumber(this.step.phoneEdit.getText().toString().trim());
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    String[] arrayOfString = (String[])paramArrayOfObject;
    // execute must receive at least two strings.
    return AccountApi.requestVoiceCode(this.step, this.phoneNumber, arrayOfString[0], arrayOfString[1], 1);
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    Integer localInteger = (Integer)paramObject;
    RegistByPhoneActivitySecondStep.access$3600(this.step);
    LogUtil2.debug("RegistByPhoneActivity", "voicecode:" + localInteger);
    // 1 is the success path, which restarts the countdown and hides the voice-code view. 20020
    // shows the same error SendCaptchaTask shows for 140. 0 has no statements of its own and
    // leaves the switch for the lines after it, which show the too-often tip, and every other
    // value shows the failure tip.
    switch (localInteger.intValue())
    {
    default:
      this.step.captchaHelper.hideCaptcha();
      this.step.captchaHelper.setTip("string_voice_code_fail_msg");
      this.step.captchaHelper.refresh();
      return;
    case 1:
      this.step.captchaHelper.hideCaptcha();
      this.step.captchaHelper.setTip("string_voice_code_subtitle");
      this.step.captchaHelper.refresh();
      this.step.countDownTimer.start();
      this.step.voiceCodeView.setVisibility(4);
      return;
    case 20020:
      this.step.captchaHelper.showError(140);
      return;
    case 0:
    }
    this.step.captchaHelper.hideCaptcha();
    this.step.captchaHelper.setTip("avatartoo_often");
    this.step.captchaHelper.refresh();
  }
}
