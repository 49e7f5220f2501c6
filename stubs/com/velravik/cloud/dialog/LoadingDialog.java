// Stand-in for the camera platform / device SDK class com.velravik.cloud.dialog.LoadingDialog (the real SDK is not available).
package com.velravik.cloud.dialog;

import android.app.Activity;

public class LoadingDialog {
    private boolean showing;

    public LoadingDialog() {
    }

    public static LoadingDialog createDefault(Activity activity) {
        return null;
    }

    public void show() {
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
    }
}
