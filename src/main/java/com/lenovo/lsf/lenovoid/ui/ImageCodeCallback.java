/*
 * Captcha callback for ImageCodeCheckTask. It writes the entered account and image code into the
 * activity's extraName and extraValue, which ImageCodeCheckTask sends to checkImgCode, then calls
 * requestSmsCode. Cancelling clears both fields and dismisses loadingHelper.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.CaptchaCallback;

final class ImageCodeCallback implements CaptchaCallback
{

  ImageCodeCallback(ImageCodeCheckTask task) {
	  this.task = task;
  }
  
  public void onCaptchaEntered(String account, String imgCode)
  {
    this.task.activity.extraName = account;
    this.task.activity.extraValue = imgCode;
    this.task.activity.requestSmsCode();
  }

  public void onCancel()
  {
    this.task.activity.extraName = null;
    this.task.activity.extraValue = null;
    this.task.activity. loadingHelper.dismiss();
  }
  
  final ImageCodeCheckTask task;
}
