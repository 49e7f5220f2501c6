/*
 * Asks the server to send a verification code for RealnameAuthSecondActivity and updates the
 * screen from the integer result. onPreExecute reads the stored TGT on the UI thread.
 * doInBackground sends the TGT with the auth name and any captcha pair held on the activity.
 * onPostExecute starts the countdown on 0, shows error 140 on 140, or opens an image captcha on
 * 160, whose answer comes back through ImgCodeCallback.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.data.DataStore;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.SdkConfig;

final class CheckImgCodeTask extends AsyncTask
{
  private String tgtData;
  final RealnameAuthSecondActivity activity;

  private CheckImgCodeTask(RealnameAuthSecondActivity activity)
  {
    this.activity = activity;
  }

  /**
   * The byte argument is ignored; it only selects this constructor over the private one.
   */
  CheckImgCodeTask(RealnameAuthSecondActivity activity, byte marker)
  {
    this(activity);
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    RealnameAuthSecondActivity owner = activity;
    String authName = activity.authName;
    String version = SdkConfig.sdkVersion;
    // extraName and extraValue carry the image captcha answer, if any; 6 is passed on unchanged.
    return AccountApi.requestVerifyCode(owner, authName, 6, this.tgtData, activity.extraName, activity.extraValue);
  }

  @Override
  protected final void onPostExecute(Object resultObject)
  {
    Integer result = (Integer) resultObject;
    // This runs before the result is examined, so the task reference is cleared on every outcome.
    RealnameAuthSecondActivity.clearResendTask(activity);
    LogUtil2.log("RealnameAuthSecondActivity", "checkImgCode result:" + result);
    if (result.intValue() == 0) {
      activity.countDownTimer.start();
      // The captcha answer is used once, so the next request is sent without it.
      activity.extraName = null;
      activity.extraValue = null;
      activity.loadingHelper.dismiss();
      activity.voiceCodeView.setVisibility(4);
    }
    else if (result.intValue() == 140) {
      activity.loadingHelper.showError(140);
    }
    else if (result.intValue() == 160) {
      // An image captcha is required before the code can be sent
      activity.loadingHelper.show();
      // The callback resends with the entered captcha, or clears it on cancel.
      activity.loadingHelper.setCallback(new ImgCodeCallback(this));
    }
    else {
      // Any other code is shown raw in a short toast, since duration 0 is LENGTH_SHORT.
      Toast.makeText(activity, String.valueOf(result), 0).show();
    }
  }

  @Override
  protected final void onPreExecute()
  {
    DataStore.getInstance();
    // This is read on the UI thread before doInBackground, which only reads the field.
    this.tgtData = DataStore.getValue(activity, "TgtData", activity.accountName);
  }
}
