/*
 * Drives nextButton on AccountBindingRegistActivity from text changes. The button is enabled with
 * white text when the watched text and codeEdit both hold input, and disabled with the #42000000
 * text color when the watched text becomes empty.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

final class AccountBindingRegistWatcher implements TextWatcher {
    final AccountBindingRegistActivity activity;

    AccountBindingRegistWatcher(AccountBindingRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence,
            int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start,
            int before, int count) {
        if (!"".equals(charSequence.toString())) {
            // codeEdit is trimmed but the watched text is not, so a single space in the watched
            // field counts as input. If codeEdit is blank, the button keeps whatever state it
            // already had.
            if (!"".equals(this.activity.codeEdit.getText().toString().trim())) {
                this.activity.nextButton.setEnabled(true);
                this.activity.nextButton
                        .setTextColor(Color.parseColor("#ffffff"));
            }
        }
        else {
            this.activity.nextButton.setEnabled(false);
            this.activity.nextButton
                    .setTextColor(Color.parseColor("#42000000"));
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

}
