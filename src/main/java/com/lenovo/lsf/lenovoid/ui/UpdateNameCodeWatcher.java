/*
 * Calls access$3000 on UpdateAccountNameActivityStepThird once the trimmed captchaEdit text is
 * exactly six characters and the changed text is not blank.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class UpdateNameCodeWatcher implements TextWatcher {
    final UpdateAccountNameActivityStepThird activity;
    
    UpdateNameCodeWatcher(UpdateAccountNameActivityStepThird activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The length test reads captchaEdit itself, so "123456" triggers the call and "1234567"
        // does not.
        if (!"".equals(charSequence.toString().trim()) && this.activity.captchaEdit.getText().toString().trim().length() == 6) {
            UpdateAccountNameActivityStepThird.access$3000(this.activity);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        
    }

}
