/*
 * Opens ServiceProtocolActivity tagged "privacy" when its view is clicked, unless the activity
 * reports the click as rapid, in which case the click is dropped.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.view.View;

final class PrivacyClickListener implements View.OnClickListener {
    final PsLoginActivity activity;

    PrivacyClickListener(PsLoginActivity psloginactivity) {
        super();
        activity = psloginactivity;
    }

    @Override
    public final void onClick(View view) {
        boolean flag = activity.isRapidClick();
        if (!flag)
            activity.startActivityWithTag(ServiceProtocolActivity.class, "privacy");
    }
}
