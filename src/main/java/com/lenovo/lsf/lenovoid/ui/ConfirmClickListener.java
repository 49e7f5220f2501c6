/*
 * Click handler for the confirm screen. A click is dropped when shouldIgnoreClick returns true,
 * shows the network-error toast when no network is available, and otherwise calls access$3900 on
 * the activity.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.view.View;

import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class ConfirmClickListener implements View.OnClickListener {
    final SetSafemailOrBindPhoneNumConfirmActivity activity;

    ConfirmClickListener(SetSafemailOrBindPhoneNumConfirmActivity activity2) {
        this.activity = activity2;
    }

    public final void onClick(View v) {
        if (!this.activity.shouldIgnoreClick()) {
            if (!NetworkUtil.isNetworkAvailable(this.activity)) {
                ToastUtil2.showNetworkError(this.activity);
            } else {
                SetSafemailOrBindPhoneNumConfirmActivity.access$3900(this.activity);
            }
        }
    }
}
