// Stand-in for com.sinowave.ddp.AudioRouteManager (library not served by any registry): routes call-style
// audio to the wired headset when one is plugged in and to the loudspeaker otherwise, and follows headset
// plug/unplug broadcasts while its receiver is registered.
package com.sinowave.ddp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public class AudioRouteManager {
    private final Context mContext;
    private final AudioManager mAudioManager;
    private boolean mRegistered;

    private final BroadcastReceiver mHeadsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                route(intent.getIntExtra("state", 0) == 1);
            }
        }
    };

    public AudioRouteManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Applies the route that the current headset state calls for. */
    @SuppressWarnings("deprecation")
    public void changeFollowPriority() {
        route(mAudioManager.isWiredHeadsetOn());
    }

    public void registerHeadsetBroadcastReceiver() {
        if (!mRegistered) {
            mContext.registerReceiver(mHeadsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
            mRegistered = true;
        }
    }

    public void unregisterHeadsetBroadcastReceiver() {
        if (mRegistered) {
            mContext.unregisterReceiver(mHeadsetReceiver);
            mRegistered = false;
        }
    }

    private void route(boolean headsetOn) {
        mAudioManager.setSpeakerphoneOn(!headsetOn);
    }
}
