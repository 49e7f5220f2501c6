/*
 * Enables the binding screen's registButton while the watched field and the password input both
 * hold text, and disables it when the watched field is emptied.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

final class AccountBindingWatcher implements TextWatcher {

    AccountBindingWatcher(AccountBindingActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable paramEditable) {
    }

    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1,
            int paramInt2, int paramInt3) {
    }

    public final void onTextChanged(CharSequence paramCharSequence, int start, int before,
            int count) {
        // When the field has text but the trimmed password is blank, neither branch touches the
        // button, so it keeps whatever state it had before.
        if (!"".equalsIgnoreCase(paramCharSequence.toString())) {
            if (!"".equals(this.activity.passwordInput.getText().toString().trim())) {
                this.activity.registButton.setEnabled(true);
                this.activity.registButton.setTextColor(Color.parseColor("#ffffff"));
            }
        } else {
            this.activity.registButton.setEnabled(false);
            this.activity.registButton.setTextColor(Color.parseColor("#42000000"));
        }
    }

    final AccountBindingActivity activity;
}
