/*
 * Loads a new captcha image for RegistByEmailActivity. onPreExecute stores a fresh id in the
 * activity's extraName, doInBackground fetches the image for that id, and onPostExecute shows the
 * image. If no image came back, it shows a failure toast instead. RegistByEmailTask sends the same
 * extraName with the registration.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

import java.util.UUID;

final class RegistByEmailCaptchaTask extends AsyncTask
{
  final RegistByEmailActivity activity;

  private RegistByEmailCaptchaTask(RegistByEmailActivity activity)
  {
    this.activity = activity;
  }

  RegistByEmailCaptchaTask(RegistByEmailActivity activity, byte marker)
  {
    this(activity);
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    return AccountApi.getCaptchaImage(activity.getBaseContext(), activity.extraName);
  }

  @Override
  protected final void onPostExecute(Object resultObject)
  {
    Drawable drawable = (Drawable) resultObject;
    // The task reference is cleared whether or not an image arrived.
    RegistByEmailActivity.clearVerifyCodeTask(activity);
    if (drawable != null)
      activity.localVerifyCodeView.setImageDrawable(drawable);
    else
      ToastUtil2.showToast(activity, ResourceUtil.getResId(activity, "string", "string_failed_get_imgcode"));
  }

  @Override
  protected final void onPreExecute()
  {
    // New 20-character id for the captcha request
    activity.extraName = UUID.randomUUID().toString().replaceAll("-", "").substring(0, 20);
  }
}
