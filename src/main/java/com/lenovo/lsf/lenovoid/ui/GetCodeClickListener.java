/*
 * Click handler on the phone-code screen that checks the account field holds a valid phone number.
 * Only then does it call restartSmsObserver on PsLoginPhoneCodeActivity.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.view.View;

import com.lenovo.lsf.lenovoid.utility.DeviceUtil;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.PhoneUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class GetCodeClickListener implements View.OnClickListener
{
  GetCodeClickListener(PsLoginPhoneCodeActivity activity) {
	this.activity = activity;  
  }
  
  /**
   * The cheap guards run first: repeated click, then network, then phone format. Any failure
   * returns before restartSmsObserver is called.
   */
  public void onClick(View v)
  {
    if (this.activity.isRepeatedClick())
      return;

    if (!NetworkUtil.isNetworkAvailable(this.activity)) {
     ToastUtil2.showNetworkError(this.activity);
      return;
    }

    // Trimmed and formatted the same way SendSmsTask and VoiceCodeTask build currentAccount, so
    // the number validated here is the one those tasks send.
    String phoneNumber = DeviceUtil.formatAccount(this.activity.accountInput.getText().toString().trim());
    if (!PhoneUtil.isPhoneNumber(phoneNumber)) {
      ToastUtil2.showInvalidPhone(this.activity);
      return;
    }
	this.activity.restartSmsObserver();
  }
  final PsLoginPhoneCodeActivity activity;
}
