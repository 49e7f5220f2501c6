/*
 * Text watcher for RealnameAuthSecondActivity that starts the real-name auth task with authName
 * and the trimmed code.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class SixDigitCodeWatcher
  implements TextWatcher
{
  final RealnameAuthSecondActivity activity;

  // Submits the code automatically once six characters have been entered.
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // The trimmed length of codeEdit must equal exactly 6, so seven characters never submit. Any
    // edit that leaves six characters, such as replacing one digit, submits again. When offline,
    // only a network toast is shown.
    if ((!"".equals(s.toString().trim())) && 
      (this.activity.codeEdit.getText().toString().trim().length() == 6))
      if (NetworkUtil.isNetworkAvailable(this.activity))
      	RealnameAuthSecondActivity.startRealnameAuthTask(this.activity, this.activity.authName, this.activity.codeEdit.getText().toString().trim());
      else
           ToastUtil2.showNetworkError(this.activity);
  }


  SixDigitCodeWatcher(RealnameAuthSecondActivity activity) {
	  this.activity = activity;
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public void afterTextChanged(Editable s)
  {
  }
}
