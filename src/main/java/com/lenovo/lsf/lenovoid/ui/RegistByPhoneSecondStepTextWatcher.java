/*
 * Watches input on the second phone registration step. Once the code field holds exactly six
 * characters after trimming, it opens RegistByPhoneActivityThirdStep with the formatted phone
 * number, registration id, code, password and package name, using request code 1.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.lenovo.lsf.lenovoid.utility.DeviceUtil;

final class RegistByPhoneSecondStepTextWatcher
  implements TextWatcher
{
  final RegistByPhoneActivitySecondStep step;

  RegistByPhoneSecondStepTextWatcher(RegistByPhoneActivitySecondStep step)
  {
    this.step = step;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence sequence, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence sequence, int start, int before, int count)
  {
    // Move on to the third step once a six-digit code has been entered
    if ((!"".equals(sequence.toString())) && (step.codeEdit.getText().toString().trim().length() == 6))
    {
      Intent intent = new Intent(step, RegistByPhoneActivityThirdStep.class);
      // formatPhoneNumber is applied to the trimmed number before it is sent as "current_account".
      intent.putExtra("current_account", DeviceUtil.formatPhoneNumber(step.phoneEdit.getText().toString().trim()));
      intent.putExtra("rid", step.registId);
      intent.putExtra("captcha", step.codeEdit.getText().toString().trim());
      intent.putExtra("pwd", step.password);
      intent.putExtra("appPackageName", step.appPackageName);
      step.startActivityForResult(intent, 1);
    }
  }
}
