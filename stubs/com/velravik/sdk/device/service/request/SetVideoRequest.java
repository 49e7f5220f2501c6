// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.SetVideoRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

public class SetVideoRequest {
    private int ch_no;
    private int video_quality;

    public SetVideoRequest() {
    }

    public void setCh_no(int arg) {
        this.ch_no = arg;
    }

    public void setVideo_quality(int arg) {
        this.video_quality = arg;
    }

    public int getCh_no() {
        return ch_no;
    }

    public int getVideo_quality() {
        return video_quality;
    }
}
