/*
 * Watches the password field of PsLoginActivity. Typing enables the login button and shows the
 * password toggle, and emptying the field disables the button. What happens depends on whether
 * ConnectivityUtils reports a connection.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.lenovo.lsf.lenovoid.utility.ConnectivityUtils;

final class PsLoginInputWatcher implements TextWatcher{
    final PsLoginActivity activity;

    PsLoginInputWatcher(PsLoginActivity psloginactivity) {
        super();
        activity = psloginactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        if (!"".equals(charsequence.toString())) {
            // Offline, any password enables login and shows the toggle without looking at the
            // account field.
            if (!ConnectivityUtils.isConnected(activity)) {
                activity.loginButton.setEnabled(true);
                activity.loginButton.setTextColor(Color.parseColor("#ffffff"));
                activity.passwordToggle.setVisibility(0);
            } else {
                // Online, the trimmed account must be non-empty; if it is blank, the button and
                // the toggle are left unchanged.
                if (!"".equals(activity.accountInput.getText().toString().trim())) {
                    activity.loginButton.setEnabled(true);
                    activity.loginButton.setTextColor(Color.parseColor("#ffffff"));
                    activity.passwordToggle.setVisibility(0);
                }
            }
        } else {
            // Both branches disable the button, but only the offline branch hides the toggle, so
            // online it stays visible after the password is cleared.
            if (ConnectivityUtils.isConnected(activity)) {
                activity.loginButton.setEnabled(false);
                activity.loginButton.setTextColor(Color.parseColor("#42000000"));
            } else {
                activity.loginButton.setEnabled(false);
                activity.loginButton.setTextColor(Color.parseColor("#42000000"));
                activity.passwordToggle.setVisibility(4);
            }
        }
    }
}
