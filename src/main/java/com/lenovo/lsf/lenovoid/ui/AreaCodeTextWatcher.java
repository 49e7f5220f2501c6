/*
 * Updates the area-code screen's confirm button, clear button and input background as text
 * changes. A non-empty change enables the controls and sets the focused background, but only when
 * the trimmed account input is also non-empty. An empty change disables and hides them.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

final class AreaCodeTextWatcher implements TextWatcher {

    final IncludeAreaCodeActivity activity;

    AreaCodeTextWatcher(IncludeAreaCodeActivity includeareacodeactivity)
    {
        super();
        activity = includeareacodeactivity;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence charsequence, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int start, int before, int count)
    {
        // The change is tested untrimmed and the account input trimmed. So when a change of spaces
        // leaves the trimmed input empty, neither branch runs and the controls keep their previous
        // state.
        if(!"".equals(charsequence.toString()))
        {
            if(!"".equals(activity.accountInput.getText().toString().trim()))
            {
                activity.confirmButton.setEnabled(true);
                activity.confirmButton.setTextColor(Color.parseColor("#ffffff"));
                activity.clearButton.setVisibility(0);
                activity.accountOrPasswordLayout.setBackgroundResource(ResourceUtil.getPrefixedId(activity, "drawable", "edite_background_focus"));
            }
        } else
        {
            // The background drops back to the unfocused drawable here, and visibility 4
            // (View.INVISIBLE) hides the clear button but keeps its space.
            activity.confirmButton.setEnabled(false);
            activity.confirmButton.setTextColor(Color.parseColor("#42000000"));
            activity.clearButton.setVisibility(4);
            activity.accountOrPasswordLayout.setBackgroundResource(ResourceUtil.getPrefixedId(activity, "drawable", "edite_background"));
        }
    }
}
