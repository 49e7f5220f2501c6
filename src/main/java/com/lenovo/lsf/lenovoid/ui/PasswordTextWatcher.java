/*
 * Moves the find-password confirm flow forward once both inputs are ready. When the watched field
 * has non-blank text and the trimmed code input holds exactly six characters, it opens the final
 * find-password screen for a result with request code 1. It passes the account, rid, code,
 * password, package name and binding flag.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

final class PasswordTextWatcher implements TextWatcher {

    PasswordTextWatcher(FindPasswordConfirmActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable paramEditable) {
    }

    public final void beforeTextChanged(CharSequence paramCharSequence, int start,
                                        int count, int after) {
    }

    public final void onTextChanged(CharSequence paramCharSequence, int start, int before,
                                    int count) {
        // This runs on every qualifying change, so further edits while both conditions hold start
        // the screen again.
        if (!"".equals(paramCharSequence.toString().trim())) {
            if (this.activity.codeInput.getText().toString()
                    .trim().length() == 6) {
                Intent localIntent = new Intent(this.activity,
                        FindPasswordFinalActivity.class);
                localIntent.putExtra("current_account", this.activity.account);
                localIntent.putExtra("rid", this.activity.rid);
                localIntent.putExtra("captcha",
                        this.activity.codeInput.getText().toString()
                                .trim());
                localIntent.putExtra("pwd", this.activity.password);
                localIntent.putExtra("appPackageName", this.activity.packageNameExtra);
                localIntent.putExtra("isBinding", this.activity.isBinding);
                this.activity.startActivityForResult(localIntent, 1);
            }
        }
    }

    final FindPasswordConfirmActivity activity;
}
