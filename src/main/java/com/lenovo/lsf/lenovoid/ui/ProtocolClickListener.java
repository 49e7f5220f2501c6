/*
 * Opens ServiceProtocolActivity tagged "protocol" when its view is clicked, unless the activity
 * reports the click as rapid, in which case the click is dropped.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.view.View;

final class ProtocolClickListener implements View.OnClickListener{
    final PsLoginActivity activity;

    ProtocolClickListener(PsLoginActivity psloginactivity) {
        super();
        activity = psloginactivity;
    }

    @Override
    public final void onClick(View view) {
        boolean flag = this.activity.isRapidClick();
        if (!flag)
            activity.startActivityWithTag(ServiceProtocolActivity.class, "protocol");
    }
}
