// Stand-in for the camera platform / device SDK class com.velravik.cloud.ui.widget.ProgressBarDeterminate (the real SDK is not available).
package com.velravik.cloud.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ProgressBarDeterminate extends View {
    public ProgressBarDeterminate(Context context) {
        super(context);
    }

    public ProgressBarDeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int arg) {
    }
}
