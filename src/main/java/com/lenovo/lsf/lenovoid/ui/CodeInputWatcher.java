/*
 * Watches the verification-code field and triggers submission through access$3000 once it holds
 * exactly six characters after trimming. If no network is available, it shows the network-error
 * toast instead.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class CodeInputWatcher implements TextWatcher {
    final SetSafemailOrBindPhoneNumConfirmActivity activity;

    CodeInputWatcher(SetSafemailOrBindPhoneNumConfirmActivity activity2) {
        this.activity = activity2;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String inputText = s.toString().trim();
        if (!"".equals(inputText)) {
            // The length is taken from the field's trimmed text rather than from s, so "12345 "
            // does not trigger and " 123456" does.
            if (this.activity.codeInput.getText().toString().trim().length() == 6) {
                if (!NetworkUtil.isNetworkAvailable(this.activity)) {
                    ToastUtil2.showNetworkError(this.activity);
                } else {
                    SetSafemailOrBindPhoneNumConfirmActivity.access$3000(this.activity);
                }
            }
        }
    }

    public final void afterTextChanged(Editable s) {
    }
}
