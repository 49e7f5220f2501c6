// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.service.request.SetIcrRequest (the real SDK is not available).
package com.velravik.sdk.device.service.request;

public class SetIcrRequest {
    private int channelNo;
    private int mode;

    public SetIcrRequest() {
    }

    public void setChannelNo(int arg) {
        this.channelNo = arg;
    }

    public void setMode(int arg) {
        this.mode = arg;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getMode() {
        return mode;
    }
}
