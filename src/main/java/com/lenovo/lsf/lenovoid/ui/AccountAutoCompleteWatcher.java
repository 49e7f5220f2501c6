/*
 * Keeps the confirm button, clear button and email suggestions of the account-binding screen in
 * step with what the user types. Each text change re-checks that the account input is non-empty.
 * If so, it enables and whitens the confirm button and shows the clear button. Otherwise it
 * disables and greys the button and hides the clear button. Once the text contains "@", the
 * watcher rebuilds the drop-down list by pairing the typed name with each suffix the activity
 * supplies.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

import java.util.ArrayList;

/**
 * Holds no state of its own; it reads and writes views owned by the activity passed in.
 */
final class AccountAutoCompleteWatcher implements TextWatcher {
    final PreAccountBindingActivity activity;

    AccountAutoCompleteWatcher(PreAccountBindingActivity preaccountbindingactivity)
    {
        super();
        activity = preaccountbindingactivity;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence charsequence, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int start, int before, int count)
    {
        // Both conditions must hold to enable the button, so a change that leaves the account
        // input empty falls to the disabling branch below.
        if(!"".equals(charsequence) && !"".equals(activity.accountInput.getText().toString()))
        {
            activity.confirmButton.setEnabled(true);
            activity.confirmButton.setTextColor(Color.parseColor("#ffffff"));
            activity.clearButton.setVisibility(0);
            // Suggestions are rebuilt only when the text has an "@"; text without one keeps
            // whatever adapter was set before.
            if(charsequence.toString().contains("@"))
            {
                // The prefix is everything before the first "@". For example, "bob@x" gives "bob",
                // and any text after the "@" is dropped.
                String prefix = charsequence.toString();
                if(prefix.contains("@"))
                    prefix = prefix.substring(0, charsequence.toString().indexOf("@"));
                ArrayList arraylist = new ArrayList();
                String suffixes[] = activity.emailSuffixes;
                int length = suffixes.length;
                for(int index = 0; index < length; index++)
                {
                    String suffix = suffixes[index];
                    arraylist.add((new StringBuilder()).append(prefix).append(suffix).toString());
                }

                // The bare prefix goes first, so with suffixes ["s1","s2"] the list becomes
                // ["bob","bobs1","bobs2"].
                arraylist.add(0, prefix);
                // A new adapter replaces the old one on every qualifying keystroke, using the
                // layout looked up by resource name.
                ArrayAdapter arrayadapter = new ArrayAdapter(activity, ResourceUtil.getId(activity, "layout", "com_lenovo_lsf_autocomplete_item"), arraylist);
                activity.accountInput.setAdapter(arrayadapter);
            }
        } else
        {
            // Visibility 4 is View.INVISIBLE, so the clear button keeps its space in the layout
            // while hidden.
            activity.confirmButton.setEnabled(false);
            activity.confirmButton.setTextColor(Color.parseColor("#42000000"));
            activity.clearButton.setVisibility(4);
        }
    }
}
