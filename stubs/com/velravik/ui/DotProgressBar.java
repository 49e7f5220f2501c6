// Stand-in for the camera platform / device SDK class com.velravik.ui.DotProgressBar (the real SDK is not available).
package com.velravik.ui;

public class DotProgressBar {
    private int dotColor;
    private int progressDot;

    public DotProgressBar() {
    }

    public void setDotColor(int arg) {
        this.dotColor = arg;
    }

    public void setProgressDot(int arg) {
        this.progressDot = arg;
    }
}
