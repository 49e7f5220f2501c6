// Stand-in for the camera platform / device SDK class com.velravik.player.listener.MediaState (the real SDK is not available).
package com.velravik.player.listener;

public enum MediaState {
    RUNNING, IDLE, STARTING, STARTED, TIME_OUT, STOP_FAIL, START_FAIL, STOPPED;
}
