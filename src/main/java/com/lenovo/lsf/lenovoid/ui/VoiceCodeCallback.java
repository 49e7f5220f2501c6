package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.CaptchaCallback;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;

final class VoiceCodeCallback implements CaptchaCallback
{
  VoiceCodeCallback(PsLoginPhoneCodeActivity activity) {
	  this.activity = activity;
  }
  
  /**
   * Passes the entered account and image code on to startSmsAutoLogin. onCancel only dismisses
   * smsObserver and leaves pending values untouched.
   */
  public void onCaptchaEntered(String account, String imgCode)
  {
    LogUtil2.debug("PsLoginPhoneCodeActivity", "语音动态码获取回调:" + account + "---" + imgCode);
    this.activity.startSmsAutoLogin(account, imgCode);
  }

  public void onCancel() {
    this.activity.smsObserver.dismiss();
  }
  
  final PsLoginPhoneCodeActivity activity;
}
