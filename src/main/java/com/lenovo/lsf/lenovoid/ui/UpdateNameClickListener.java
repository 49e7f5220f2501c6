/*
 * Handles a click on UpdateAccountNameActivityStepThird. A repeated click does nothing, a click
 * without network shows a network-error toast, and any other click calls access$3200 on the
 * activity.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.view.View;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.ToastUtil2;

final class UpdateNameClickListener implements View.OnClickListener {
    final UpdateAccountNameActivityStepThird activity;
    
    UpdateNameClickListener(UpdateAccountNameActivityStepThird activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isRepeatClick()) {
            // ignore repeated clicks
        } else {
        	// The repeat check runs first, so a dropped click never shows the toast.
        	if (!NetworkUtil.isNetworkAvailable(activity)) {
				ToastUtil2.showNetworkError(activity);
				return;
			}
        	UpdateAccountNameActivityStepThird.access$3200(activity);
        }
    }

}
