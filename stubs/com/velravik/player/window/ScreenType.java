// Stand-in for the camera platform / device SDK class com.velravik.player.window.ScreenType (the real SDK is not available).
package com.velravik.player.window;

public enum ScreenType {
    One, Four;
}
