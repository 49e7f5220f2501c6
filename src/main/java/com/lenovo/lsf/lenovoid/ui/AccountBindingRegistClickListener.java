/*
 * Handles a click on the binding-registration screen. A repeated click is dropped. A click with no
 * network shows a network-error toast. Any other click is passed to
 * AccountBindingRegistActivity.access$5200.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.view.View;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class AccountBindingRegistClickListener implements View.OnClickListener {
    final AccountBindingRegistActivity activity;
    
    AccountBindingRegistClickListener(AccountBindingRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isRepeatClick()) {
            // ignore repeated clicks
        } else {
        	// The repeat check runs first, so a dropped click never shows the network toast.
        	if (!NetworkUtil.isNetworkAvailable(activity)) {
				ToastUtil2.showNetworkError(activity);
				return;
			}
            AccountBindingRegistActivity.access$5200(this.activity);
        }
    }

}
