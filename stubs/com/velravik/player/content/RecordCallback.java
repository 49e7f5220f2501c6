// Stand-in for the camera platform / device SDK class com.velravik.player.content.RecordCallback (the real SDK is not available).
package com.velravik.player.content;

public interface RecordCallback {
}
