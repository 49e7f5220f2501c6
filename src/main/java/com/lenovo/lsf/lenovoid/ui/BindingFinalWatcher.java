/*
 * Keeps nextButton on AccountBindingRegistFinalActivity enabled with white text only while both
 * the watched text and inputEdit are non-empty; otherwise the button is disabled and uses the
 * #42000000 text color.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

final class BindingFinalWatcher implements TextWatcher {
    final AccountBindingRegistFinalActivity activity;
    
    BindingFinalWatcher(AccountBindingRegistFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start,
            int before, int count) {
        // Both texts are tested on every change, untrimmed, so whitespace counts as input and the
        // button is disabled whenever either text is empty at that moment.
        if (!"".equals(charSequence.toString()) && !"".equals(this.activity.inputEdit.getText().toString())) {
            this.activity.nextButton.setEnabled(true);
            this.activity.nextButton.setTextColor(Color.parseColor("#ffffff"));
        } else {
            this.activity.nextButton.setEnabled(false);
            this.activity.nextButton.setTextColor(Color.parseColor("#42000000"));
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
