/*
 * Keeps the activity's confirm button in step with the account-name field. On each text change it
 * enables the button with white text when the field holds anything, and disables it with a
 * semi-transparent black text color when the field is empty.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

final class AccountNameWatcher implements TextWatcher {
    final UpdateAccountNameActivityStepForth activity;

    AccountNameWatcher(UpdateAccountNameActivityStepForth updateAccountNameActivityStepForth) {
        this.activity = updateAccountNameActivityStepForth;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only a truly empty string disables the button; nothing is trimmed, so a field holding
        // just spaces still enables it.
        if ("".equalsIgnoreCase(s.toString())) {
            this.activity.confirmButton.setEnabled(false);
            this.activity.confirmButton.setTextColor(Color.parseColor("#42000000"));
            return;
        }
        this.activity.confirmButton.setEnabled(true);
        this.activity.confirmButton.setTextColor(Color.parseColor("#ffffff"));
    }

    public final void afterTextChanged(Editable s) {
    }
}
