// Stand-in for the camera platform / device SDK class com.velravik.player.listener.OnDoubleClickListener (the real SDK is not available).
package com.velravik.player.listener;

import android.view.View;

public interface OnDoubleClickListener {
    void onDoubleClick(View view);
}
