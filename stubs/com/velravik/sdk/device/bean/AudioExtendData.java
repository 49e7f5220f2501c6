// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.bean.AudioExtendData (the real SDK is not available).
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.DataCode;

public class AudioExtendData {
    private DataCode dataCode;
    private int sampleRate;

    public AudioExtendData() {
    }

    public void setDataCode(DataCode dataCode) {
        this.dataCode = dataCode;
    }

    public void setSampleRate(int arg) {
        this.sampleRate = arg;
    }
}
