/*
 * Enables the first change-password screen's submit button with white text while the watched field
 * holds any text, and disables it with dimmed text when the field is cleared.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

final class ChangePasswordFirstWatcher implements TextWatcher {

    ChangePasswordFirstWatcher(ChangePasswordFirstActivity changePasswordFirstActivity) {
        this.activity = changePasswordFirstActivity;
    }

    public final void afterTextChanged(Editable paramEditable) {
    }

    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1,
            int paramInt2, int paramInt3) {
    }

    public final void onTextChanged(CharSequence cs, int start, int before, int count) {
        // The text is not trimmed, so whitespace alone counts as input, and each change sets the
        // state afresh.
        if (!"".equalsIgnoreCase(cs.toString())) {
        	this.activity.submitButton.setEnabled(true);
        	this.activity.submitButton.setTextColor(Color.parseColor("#ffffff"));
        } else {
            this.activity.submitButton.setEnabled(false);
            this.activity.submitButton.setTextColor(Color.parseColor("#42000000"));
        }
	}
    
    final ChangePasswordFirstActivity activity;  
}
