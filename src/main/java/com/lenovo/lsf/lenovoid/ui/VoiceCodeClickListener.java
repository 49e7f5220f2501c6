/*
 * Ignores rapid repeat taps, then starts the loading step through the activity only when a network
 * is available, and otherwise shows the default error.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.view.View;

import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

/**
 * requests a verification code on click
 * 
 */
final class VoiceCodeClickListener implements View.OnClickListener {

    final FindPasswordConfirmActivity activity;

    VoiceCodeClickListener(FindPasswordConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The rapid-click check comes first, so a blocked tap shows neither loading nor an error.
        if (this.activity.isRapidClick()) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            FindPasswordConfirmActivity.showLoading(this.activity);
        }else {
            ToastUtil2.showDefaultError(this.activity);
        }
    }
}
