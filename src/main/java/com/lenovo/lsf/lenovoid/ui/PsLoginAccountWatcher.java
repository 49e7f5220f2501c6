/*
 * Watches the account field of PsLoginActivity and keeps the arrow icon, the login button and the
 * account suggestions in step with its text. Nothing changes while ConnectivityUtils reports no
 * connection. A non-empty account shows the arrow and enables login only if a password is also
 * typed. Once the text holds "@", the drop-down is rebuilt from the typed name and the activity's
 * email suffixes.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.lenovo.lsf.lenovoid.utility.ConnectivityUtils;
import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

import java.util.ArrayList;

final class PsLoginAccountWatcher implements TextWatcher {
    final PsLoginActivity activity;

    PsLoginAccountWatcher(PsLoginActivity psloginactivity) {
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
        // While offline every view keeps the state it already had.
        if (ConnectivityUtils.isConnected(activity)) {
            if (!"".equals(charsequence.toString())) {
                activity.arrowIcon.setVisibility(0);
                // An empty password leaves the button as it is rather than disabling it.
                if (!"".equals(activity.passwordInput.getText().toString())) {
                    activity.loginButton.setEnabled(true);
                    activity.loginButton.setTextColor(Color.parseColor("#ffffff"));
                }
                // Offer the typed name combined with each known mail suffix
                if (charsequence.toString().contains("@")) {
                    String s = charsequence.toString();
                    if (s.contains("@")) {
                        // Everything from the first "@" on is dropped, so "bob@ex" becomes "bob".
                        s = s.substring(0, charsequence.toString().indexOf("@"));
                    }
                    ArrayList arraylist = new ArrayList();
                    String suffixes[] = activity.emailSuffixes;
                    int count = suffixes.length;
                    for (int index = 0; index < count; index++) {
                        String suffix = suffixes[index];
                        arraylist.add(s + suffix);
                    }

                    // The bare name goes first; with two suffixes the list holds three entries:
                    // "bob", "bob" plus the first suffix, "bob" plus the second.
                    arraylist.add(0, s);
                    ArrayAdapter arrayadapter = new ArrayAdapter(activity, ResourceUtil.getLayoutResId(activity, "layout", "com_lenovo_lsf_autocomplete_item"), arraylist);
                    activity.accountInput.setAdapter(arrayadapter);
                }
            } else {
                // Visibility 4 is View.INVISIBLE, so the arrow is hidden but keeps its space in
                // the layout.
                activity.arrowIcon.setVisibility(4);
                activity.loginButton.setEnabled(false);
                activity.loginButton.setTextColor(Color.parseColor("#42000000"));
            }
        }
    }
}
