package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables the confirm and clear controls for non-empty input. Once an "@" is typed, it offers
 * completions built from the text before it.
 */
final class EmailSuggestWatcher implements TextWatcher {
    final UpdateAccountNameActivityStepSecond activity;

    EmailSuggestWatcher(UpdateAccountNameActivityStepSecond accountActivity) {
        this.activity = accountActivity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!"".equalsIgnoreCase(s.toString())) {
            this.activity.confirmButton.setEnabled(true);
            this.activity.confirmButton.setTextColor(Color.parseColor("#ffffff"));
            this.activity.clearButton.setVisibility(0);
            if (s.toString().contains("@")) {
                String userName = s.toString();
                if (userName.contains("@")) {
                    userName = userName.substring(0, s.toString().indexOf("@"));
                }
                List<String> emails = new ArrayList<>();
                for (String suffix : this.activity.emailSuffixes) {
                    emails.add(userName + suffix);
                }
                emails.add(0, userName);
                this.activity.usernameInput.setAdapter(new ArrayAdapter<>(this.activity, ResourceUtil.getIdentifier(this.activity, "layout", "com_lenovo_lsf_autocomplete_item"), emails));
                return;
            }
            // Without "@" the previous adapter is left in place.
            return;
        }
        this.activity.confirmButton.setEnabled(false);
        this.activity.confirmButton.setTextColor(Color.parseColor("#42000000"));
        this.activity.clearButton.setVisibility(4);
    }

    public final void afterTextChanged(Editable s) {
    }
}
