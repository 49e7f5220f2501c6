/*
 * Watches the account field of PsLoginCommonActivity and keeps the clear button, the login button
 * and the account suggestions in step with the text, with no connectivity check. A non-empty
 * account shows the clear button. The login button is enabled, selected and white only while the
 * password field also holds text, and is otherwise disabled with the dimmed text color. When the
 * account contains "@", the drop-down is rebuilt from the name before it, joined with each entry
 * of activity.emails.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

import java.util.ArrayList;

final class PsLoginCommonAccountWatcher implements TextWatcher {

    final PsLoginCommonActivity activity;

    PsLoginCommonAccountWatcher(PsLoginCommonActivity psLoginCommonActivity) {
        super();
        activity = psLoginCommonActivity;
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
            activity.clearAccountButton.setVisibility(0);
            // Unlike the PsLoginActivity watcher, an empty password actively disables the button
            // here.
            if (!"".equals(activity.passwordInput.getText().toString())) {
                activity.loginButton.setEnabled(true);
                activity.loginButton.setSelected(true);
                activity.loginButton.setTextColor(Color.parseColor("#ffffff"));
            } else {
                activity.loginButton.setEnabled(false);
                activity.loginButton.setTextColor(Color.parseColor("#42000000"));
            }
            // Offer the typed name combined with each known mail suffix
            if (charsequence.toString().contains("@")) {
                String s = charsequence.toString();
                if (s.contains("@"))
                    s = s.substring(0, charsequence.toString().indexOf("@"));
                ArrayList arraylist = new ArrayList();
                String suffixes[] = activity.emails;
                int count = suffixes.length;
                for (int index = 0; index < count; index++) {
                    String suffix = suffixes[index];
                    arraylist.add(s + suffix);
                }

                arraylist.add(0, s);
                ArrayAdapter arrayadapter = new ArrayAdapter(activity, ResourceUtil.getLayoutResId(activity, "layout", "com_lenovo_lsf_autocomplete_item"), arraylist);
                activity.accountInput.setAdapter(arrayadapter);
            }
        } else {
            // Clearing the account hides the clear button and disables login, whatever the
            // password holds.
            activity.clearAccountButton.setVisibility(4);
            activity.loginButton.setEnabled(false);
            activity.loginButton.setTextColor(Color.parseColor("#42000000"));
        }
    }
}
