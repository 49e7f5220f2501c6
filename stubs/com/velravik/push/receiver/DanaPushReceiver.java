// Stand-in for the push SDK's DanaPushReceiver: hands the SDK's push broadcasts (alarm and system messages) on to
// the app, as the "_2" broadcasts with the same message under "extra_msg".
package com.velravik.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.platform.PlatformStore;

public class DanaPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (PlatformStore.ACTION_ALARM_MSG.equals(action) || PlatformStore.ACTION_SYS_MSG.equals(action)) {
            Intent out = new Intent(action + "_2");
            out.putExtra(PlatformStore.EXTRA_MSG, intent.getSerializableExtra(PlatformStore.EXTRA_MSG));
            LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(out);
        }
    }
}
