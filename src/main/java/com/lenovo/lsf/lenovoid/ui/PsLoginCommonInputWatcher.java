/*
 * Watches the password field of PsLoginCommonActivity. It enables the login button, selected and
 * with white text, only when both the password and the account field hold text; in every other
 * case the button is disabled with the dimmed text color.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

final class PsLoginCommonInputWatcher implements TextWatcher {
    final PsLoginCommonActivity activity;

    PsLoginCommonInputWatcher(PsLoginCommonActivity pslogincommonactivity) {
        super();
        activity = pslogincommonactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        if (!"".equalsIgnoreCase(charsequence.toString())) {
            // The account is checked untrimmed, so an account of only spaces still counts as
            // filled.
            if (!"".equals(activity.accountInput.getText().toString())) {
                activity.loginButton.setEnabled(true);
                activity.loginButton.setSelected(true);
                activity.loginButton.setTextColor(Color.parseColor("#ffffff"));
            } else {
                activity.loginButton.setEnabled(false);
                activity.loginButton.setTextColor(Color.parseColor("#42000000"));
            }
        } else {
            activity.loginButton.setEnabled(false);
            activity.loginButton.setTextColor(Color.parseColor("#42000000"));
        }
    }
}
