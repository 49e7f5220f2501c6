/*
 * Enables the submit button, marks it selected and turns its text white only when both the changed
 * text and the password field are non-empty. Otherwise it disables the button and greys its text.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

final class FindPasswordTextWatcher implements TextWatcher {

    final FindPasswordFinalActivity activity;

    FindPasswordTextWatcher(FindPasswordFinalActivity findpasswordfinalactivity)
    {
        super();
        activity = findpasswordfinalactivity;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence charsequence, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int start, int before, int count)
    {
        // Both fields must be non-empty, so clearing either one disables submit.
        if(!"".equals(charsequence.toString()) && !"".equals(activity.passwordInput.getText().toString()))
        {
            activity.submitButton.setEnabled(true);
            activity.submitButton.setSelected(true);
            activity.submitButton.setTextColor(Color.parseColor("#ffffff"));
        } else
        {
            // The else branch does not clear the selected state, so a disabled button stays
            // selected from an earlier enable.
            activity.submitButton.setEnabled(false);
            activity.submitButton.setTextColor(Color.parseColor("#42000000"));
        }
    }
}
