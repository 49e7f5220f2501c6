/*
 * Enables the submit button of the third registration step only while both the edited text and the
 * password field are non-empty.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

final class SubmitButtonWatcher
  implements TextWatcher
{
  final RegistByPhoneActivityThirdStep step;

  SubmitButtonWatcher(RegistByPhoneActivityThirdStep paramRegistByPhoneActivityThirdStep)
  {
    this.step = paramRegistByPhoneActivityThirdStep;
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // The password field is read directly as well as the changed text, so the button stays
    // disabled until the password has content, whichever watched field changes.
    if (("".equals(paramCharSequence.toString())) || ("".equals(this.step.passwordEdit.getText().toString())))
    {
      this.step.submitButton.setEnabled(false);
      this.step.submitButton.setTextColor(Color.parseColor("#42000000"));
      return;
    }
    // The selected state is set when enabling and is not cleared by the disable branch above.
    this.step.submitButton.setEnabled(true);
    this.step.submitButton.setSelected(true);
    this.step.submitButton.setTextColor(Color.parseColor("#ffffff"));
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
  }
}
