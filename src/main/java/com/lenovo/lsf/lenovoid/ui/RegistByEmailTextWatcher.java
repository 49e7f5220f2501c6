/*
 * Re-checks the commit button of RegistByEmailActivity on every change. It reads the account
 * field's current text rather than the changed text, so the check is the same whichever field it
 * is attached to.
 */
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
   * Each change in this field re-checks the submit state with the typed account.
   */
  @Override
  public final void onTextChanged(CharSequence sequence, int start, int before, int count)
  {
    RegistByEmailActivity.updateCommitButton(activity, activity.accountEdit.getText().toString());
  }
}
