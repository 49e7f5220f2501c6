/*
 * Receives the image captcha result for CheckImgCodeTask. An entered name and value are stored on
 * the activity and the code request is sent again; cancelling clears them and closes the loading
 * helper.
 */
package com.lenovo.lsf.lenovoid.ui;

import com.lenovo.lsf.lenovoid.utility.CaptchaCallback;

final class ImgCodeCallback
  implements CaptchaCallback
{
  final CheckImgCodeTask task;

  ImgCodeCallback(CheckImgCodeTask task)
  {
    this.task = task;
  }

  @Override
  public final void onCancel()
  {
    task.activity.extraName = null;
    task.activity.extraValue = null;
    task.activity.loadingHelper.dismiss();
  }

  @Override
  public final void onCaptchaEntered(String name, String value)
  {
    task.activity.extraName = name;
    task.activity.extraValue = value;
    task.activity.startResendCode();
  }
}
