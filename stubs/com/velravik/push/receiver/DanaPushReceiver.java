// Stand-in for the camera platform / device SDK class com.velravik.push.receiver.DanaPushReceiver (the real SDK is not available).
package com.velravik.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DanaPushReceiver extends BroadcastReceiver {
    public DanaPushReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
