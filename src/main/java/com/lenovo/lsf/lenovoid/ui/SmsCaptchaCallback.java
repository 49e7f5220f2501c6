/*
 * Captcha callback for SendSmsTask that stores the entered account and code in pendingAccount and
 * pendingCode, which SendSmsTask sends, then calls startVoiceCode. Cancelling clears both and
 * dismisses smsObserver.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.CaptchaCallback;

final class SmsCaptchaCallback implements CaptchaCallback
{

  SmsCaptchaCallback(SendSmsTask task) {
	  this.task = task;
  }
  
  public void onCaptchaEntered(String account, String imgCode)
  {
    this.task.activity.pendingAccount = account;
    this.task.activity.pendingCode = imgCode;
    this.task.activity.startVoiceCode();
  }

  public void onCancel()
  {
    this.task.activity.pendingAccount = null;
    this.task.activity.pendingCode = null;
 this.task.activity.smsObserver.dismiss();
  }
  
  final SendSmsTask task;
  
 }
