/*
 * Background request for an SMS code on PsLoginPhoneCodeActivity. onPreExecute stores the
 * formatted account in currentAccount. doInBackground sends it with the activity's pendingAccount
 * and pendingCode through AccountApi.sendSmsCode. onPostExecute reads the JSON status: 1 starts
 * the countdown, and 10001 opens smsObserver as a captcha dialog via SmsCaptchaCallback.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.os.AsyncTask;
import android.view.View;

import com.lenovo.lsf.lenovoid.api.AccountApi;
import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil2;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

import org.json.JSONException;
import org.json.JSONObject;

final class SendSmsTask extends AsyncTask {
	
  private SendSmsTask(PsLoginPhoneCodeActivity activity) {
	  this.activity = activity;
  }

  SendSmsTask(PsLoginPhoneCodeActivity activity, byte b) {
	  this(activity);
  }

  protected void onPostExecute(Object data) {
    String response = (String) data;
	// voiceTask is cleared for every response, including null and unparsable ones.
	this.activity.voiceTask = null;
    if (response != null) {
      try {
        JSONObject object = new JSONObject(response);
        // A missing or non-integer status becomes -1 and gets the same error toast as unknown
        // statuses.
        int status = object.optInt("status", -1);
        switch (status) {
        case -1:
          ToastUtil2.showToast(this.activity, "lenovouser_register_error6");
          break;
        case 1:
       LogUtil2.debug("PsLoginPhoneCodeActivity", "短息发出");
          this.activity.smsObserver.dismiss();
          // The captcha values are cleared after a sent code so a later request does not resend
          // them.
          this.activity.pendingAccount = null;
          this.activity.pendingCode = null;
        this.activity. smsCountdown.start();
        this.activity. voiceCodeView.setVisibility(View.INVISIBLE);
          break;
        case 10001:
          this.activity.smsObserver.show();
        this.activity. smsObserver.setCallback(new SmsCaptchaCallback(this));
          break;
        case 110002:
      this.activity. smsObserver.showError(140);
          break;
        default:
       LogUtil2.debug("PsLoginPhoneCodeActivity", "status:" + status);
          ToastUtil2.showToast(this.activity, "lenovouser_register_error6");
          break;
        }

        // Returning here keeps a handled status from also reaching the error toast below. Only
        // null responses and JSON parse failures reach that toast.
        return;
      } catch (JSONException e) {
        LogUtil2.debug("PsLoginPhoneCodeActivity", "result:" + response);
      }
    }
   ToastUtil2.showToast(this.activity, "lenovouser_register_error6");
  }

  protected void onPreExecute()
  {
	this.activity.currentAccount = DeviceUtil.formatAccount(this.activity.accountInput.getText().toString().trim());
  }

  protected String doInBackground(Object[] params) {
	  
    return AccountApi.sendSmsCode(this.activity.getBaseContext(), this.activity.currentAccount, "realm.example", this.activity.pendingAccount, this.activity.pendingCode);
  }
  final PsLoginPhoneCodeActivity activity;
}
