/*
 * Requests a voice verification code for RealnameAuthSecondActivity, using the two string
 * arguments and a fixed 6, and reports the result through the loading helper. A result of 1 starts
 * the countdown and hides voiceCodeView, and 0 shows avatartoo_often. 20020 shows error 140, and
 * any other code shows the voice code failure message.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;

final class VoiceCodeTask2 extends AsyncTask
{
  final RealnameAuthSecondActivity activity;

  private VoiceCodeTask2(RealnameAuthSecondActivity activity)
  {
    this.activity = activity;
  }

  VoiceCodeTask2(RealnameAuthSecondActivity activity, byte marker)
  {
    this(activity);
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    String[] args = (String[]) params;
    // Reads args[0] and args[1], so the task must be started with at least two strings.
    return AccountApi.requestVoiceCode(activity, activity.authName, args[0], args[1], 6);
  }

  @Override
  protected final void onPreExecute()
  {
  }

  @Override
  protected final void onPostExecute(Object resultObject) {
    Integer result = (Integer) resultObject;
    RealnameAuthSecondActivity.clearVoiceCodeTask(activity);
    LogUtil2.debug("RealnameAuthSecondActivity", "voicecode:" + result);
    switch (result.intValue())
    {
    case 0:
      // Each message case dismisses the helper, sets the new message, then shows it again.
      activity.loadingHelper.dismiss();
      activity.loadingHelper.setMessage("avatartoo_often");
      activity.loadingHelper.show();
      break;
    case 1:
      activity.loadingHelper.dismiss();
      activity.loadingHelper.setMessage("string_voice_code_subtitle");
      activity.loadingHelper.show();
      activity.countDownTimer.start();
      activity.voiceCodeView.setVisibility(4);
      break;
    case 20020:
      activity.loadingHelper.showError(140);
      break;
    default:
      activity.loadingHelper.dismiss();
      activity.loadingHelper.setMessage("string_voice_code_fail_msg");
      activity.loadingHelper.show();
      break;
    }
  }
}
