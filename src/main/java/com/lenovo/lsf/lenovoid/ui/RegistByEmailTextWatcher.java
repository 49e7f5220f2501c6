package com.lenovo.lsf.lenovoid.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class RegistByEmailTextWatcher
  implements TextWatcher
{
  final RegistByEmailActivity activity;

  RegistByEmailTextWatcher(RegistByEmailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence sequence, int start, int count, int after)
  {
  }

  /**
   * Every edit re-evaluates whether the form can be submitted, passing this field's current text.
   */
  @Override
  public final void onTextChanged(CharSequence sequence, int start, int before, int count)
  {
    RegistByEmailActivity.updateCommitButton(activity, sequence.toString());
  }
}
