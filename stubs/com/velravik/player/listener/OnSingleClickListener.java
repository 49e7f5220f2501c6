// Stand-in for the camera platform / device SDK class com.velravik.player.listener.OnSingleClickListener (the real SDK is not available).
package com.velravik.player.listener;

import android.view.View;

public interface OnSingleClickListener {
    void onSingleClick(View view);
}
