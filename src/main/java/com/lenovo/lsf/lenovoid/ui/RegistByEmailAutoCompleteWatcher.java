/*
 * Watches the email account field of RegistByEmailActivity. Non-empty text shows the clear button.
 * Once the text contains "@", the autocomplete list is rebuilt from the part before it joined with
 * each known suffix. Every change also re-checks the commit button.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

import java.util.ArrayList;

final class RegistByEmailAutoCompleteWatcher
  implements TextWatcher
{
  final RegistByEmailActivity activity;

  RegistByEmailAutoCompleteWatcher(RegistByEmailActivity activity)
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
    // Empty text hides the clear button (4 is INVISIBLE, 0 is VISIBLE) and leaves the current
    // adapter in place.
    if (!"".equalsIgnoreCase(sequence.toString()))
    {
      activity.clearAccountButton.setVisibility(0);
      if (sequence.toString().contains("@"))
      {
        // Offer the typed name combined with each known mail suffix
        String prefix = sequence.toString();
        if (prefix.contains("@"))
          prefix = prefix.substring(0, sequence.toString().indexOf("@"));
        ArrayList list = new ArrayList();
        String[] suffixes = activity.emailSuffixes;
        int length = suffixes.length;
        for (int index = 0; index < length; index++)
          list.add(prefix + suffixes[index]);
        // The bare prefix is inserted at index 0 so it comes first in the list.
        list.add(0, prefix);
        ArrayAdapter adapter = new ArrayAdapter(activity, ResourceUtil.getIdentifier(activity, "layout", "com_lenovo_lsf_autocomplete_item"), list);
        activity.accountEdit.setAdapter(adapter);
      }
    }
    else
    {
      activity.clearAccountButton.setVisibility(4);
    }
    RegistByEmailActivity.updateCommitButton(activity, sequence.toString());
  }
}
