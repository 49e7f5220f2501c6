/*
 * Holds the BaseActivity given at construction and, in onReceive, compares each intent's action
 * with a network-disconnected action and a network-recover action string.
 */
package com.lenovo.danale.camera.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import base.module.BaseActivity;

public class NetworkStateBroadCastReceiver extends BroadcastReceiver {

    public static final String ACTION_NETWORK_DISCONNECTED = "com.velravik.video.network_disconnected";

    private BaseActivity mActivity;

    public NetworkStateBroadCastReceiver(BaseActivity activity){
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null) {
            // Once the intent has an action, it is left unhandled when no activity was supplied.
            if(mActivity == null)return;
            if (intent.getAction().equals(ACTION_NETWORK_DISCONNECTED)) {
            } else if (intent.getAction().equals("com.velravik.video.network_recover")) {
            }
        }
    }
}
