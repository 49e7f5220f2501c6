/*
 * Text watcher that enables loginButton only when both the watched field and passwordInput hold
 * text. It disables the button as soon as the watched field becomes empty.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

final class CaptchaInputWatcher
  implements TextWatcher
{
  CaptchaInputWatcher(PsLoginPhoneCodeActivity activity) {
	  this.activity = activity;
  }
  
 
  public void afterTextChanged(Editable s)
  {
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  /**
   * A non-empty change while passwordInput is empty leaves the button as it was. Only the watched
   * field turning empty disables it; for example, clearing it greys the button even if
   * passwordInput has text.
   */
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (!"".equals(s.toString())) {
      String codeText = this.activity.passwordInput.getText().toString().trim();
      if (!"".equals(codeText)) {
        this.activity.loginButton.setEnabled(true);
        this.activity.loginButton.setTextColor(Color.parseColor("#ffffff"));
      }
    } else {
      this.activity.loginButton.setEnabled(false);
      this.activity.loginButton.setTextColor(Color.parseColor("#42000000"));
    }
  }
  final PsLoginPhoneCodeActivity activity;
}
