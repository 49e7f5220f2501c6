// Stand-in for the camera platform / device SDK class com.velravik.sdk.device.airlink.Airlink (the real SDK is not available).
package com.velravik.sdk.device.airlink;

public class Airlink {
    private boolean prepared;
    private long interval;

    public Airlink() {
    }

    public static Airlink getInstance() {
        return null;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void stop() {
    }

    public void setInterval(long arg) {
        this.interval = arg;
    }

    public void prepare() {
    }
}
