/*
 * Drives the find-password account field as the user types. Non-empty text shows the clear button
 * and enables the next button, and empty text hides and disables them. When the text contains "@",
 * it rebuilds the field's autocomplete list from the part before the first "@" joined with every
 * configured email suffix.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;

import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

import java.util.ArrayList;

final class AccountTextWatcher implements TextWatcher {
    AccountTextWatcher(FindPasswordActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable paramEditable) {
    }

    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1,
            int paramInt2, int paramInt3) {
    }

    public final void onTextChanged(CharSequence paramCharSequence, int start, int before,
            int count) {
        if (!"".equalsIgnoreCase(paramCharSequence.toString())) {
            this.activity.clearView.setVisibility(View.VISIBLE); // display close button
            this.activity.nextButton.setEnabled(true);
            this.activity.nextButton.setTextColor(Color.parseColor("#ffffff"));
            if (paramCharSequence.toString().contains("@")) {
                String str = paramCharSequence.toString();
                if (str.contains("@")) {
                    // Everything from the first "@" on is dropped, so typing "bob@ex" gives the
                    // prefix "bob".
                    str = str.substring(0, paramCharSequence.toString().indexOf("@"));
                }
                ArrayList localArrayList2 = new ArrayList();
                String[] arrayOfString = this.activity.emailSuffixes;
                int j = arrayOfString.length;
                int k = 0;
                while (k < j) {
                    String str2 = arrayOfString[k];
                    localArrayList2.add(str + str2);
                    k++;
                }
                // The bare prefix goes to index 0 so it is listed first; with two suffixes s1 and
                // s2 the list is [bob, bob+s1, bob+s2].
                localArrayList2.add(0, str);
                // A new adapter replaces the old one on each change that contains "@". Its item
                // layout is looked up by name at runtime.
                ArrayAdapter<String> localArrayAdapter = new ArrayAdapter<String>(this.activity,
                        ResourceUtil.findResId(this.activity, "layout", "com_lenovo_lsf_autocomplete_item"),
                        localArrayList2);
                this.activity.accountInput.setAdapter(localArrayAdapter);
            }
        } else {
            this.activity.clearView.setVisibility(View.INVISIBLE);
            this.activity.nextButton.setEnabled(false);
            this.activity.nextButton.setTextColor(Color.parseColor("#42000000"));
        }
    }

    final FindPasswordActivity activity;
}
