// Stands in for the sign-in SDK's receiver that closes an SDK screen on the local broadcast
// CLOSE_SDK_ALL_ACTIVITIES.
package com.lenovo.lsf.lenovoid.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CloseSdkReceiver extends BroadcastReceiver {
    private final Activity activity;

    public CloseSdkReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("CLOSE_SDK_ALL_ACTIVITIES".equals(intent.getAction())) {
            activity.finish();
        }
    }
}
