/*
 * Enables the next button of RegistByPhoneActivity only while the watched field is non-empty, and
 * switches the button's text color and the clear button's visibility to match.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

final class RegistByPhoneTextWatcher
  implements TextWatcher
{
  final RegistByPhoneActivity activity;

  RegistByPhoneTextWatcher(RegistByPhoneActivity activity)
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

  @Override
  public final void onTextChanged(CharSequence sequence, int start, int before, int count)
  {
    if (!"".equals(sequence.toString()))
    {
      activity.nextButton.setEnabled(true);
      // White text when enabled; #42000000 is black at alpha 0x42, about 26% opacity, for the
      // disabled state.
      activity.nextButton.setTextColor(Color.parseColor("#ffffff"));
      activity.clearButton.setVisibility(0);
    }
    else
    {
      activity.nextButton.setEnabled(false);
      activity.nextButton.setTextColor(Color.parseColor("#42000000"));
      // 4 is INVISIBLE, so the clear button keeps its space in the layout.
      activity.clearButton.setVisibility(4);
    }
  }
}
