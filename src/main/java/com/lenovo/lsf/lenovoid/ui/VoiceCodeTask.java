/*
 * Background voice-code request for PsLoginPhoneCodeActivity. onPreExecute stores the formatted
 * account in currentAccount. doInBackground sends it with two caller-supplied strings to
 * AccountApi.requestVoiceCode. onPostExecute shows smsObserver with a message chosen by the
 * integer result.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;
import android.view.View;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;

final class VoiceCodeTask extends AsyncTask {
	
  private VoiceCodeTask(PsLoginPhoneCodeActivity activity) {
	  this.activity = activity;
  }

  VoiceCodeTask(PsLoginPhoneCodeActivity activity, byte b) {
	  this(activity);
  }
  
  protected void onPostExecute(Object data) {
	  Integer integer = (Integer) data;
	 // smsTask is cleared before any result is handled.
	 this.activity.smsTask = null;
	  LogUtil2.debug("PsLoginPhoneCodeActivity", "voicecode:" + integer);
    // Message results dismiss smsObserver, set the new text and show it again. Only 1 also starts
    // smsCountdown and hides voiceCodeView, while 20020 shows the error state.
    switch (integer) {
    case 0:
    this.activity.smsObserver.dismiss();
    this.activity.smsObserver.setMessage("avatartoo_often");
    this.activity.smsObserver.show();
      break;
    case 1:
    this.activity. smsObserver.dismiss();
    this.activity.smsObserver.setMessage("string_voice_code_subtitle");
    this.activity. smsObserver.show();
   this.activity. smsCountdown.start();
  this.activity. voiceCodeView.setVisibility(View.INVISIBLE);
      break;
    case 20020:
   this.activity. smsObserver.showError(140);
      break;
    default:
     this.activity. smsObserver.dismiss();
     this.activity. smsObserver.setMessage("string_voice_code_fail_msg");
     this.activity. smsObserver.show();
      break;
    }
  }

  protected void onPreExecute()
  {
	  this.activity.currentAccount = DeviceUtil.formatAccount(this.activity.accountInput.getText().toString().trim());
  }

  protected Integer doInBackground(Object[] params) {
    // params must be a String[] of at least two elements; list[0] and list[1] are passed on in
    // that order.
    String[] list = (String[]) params;
    LogUtil2.debug("PsLoginPhoneCodeActivity", "传入图形校验码" + list[0]);
    return Integer.valueOf(AccountApi.requestVoiceCode(this.activity, this.activity.currentAccount, list[0], list[1], 14));
  }
  final PsLoginPhoneCodeActivity activity;
}
