// Stand-in for the camera platform / device SDK class com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener (the real SDK is not available).
package com.velravik.sdk.cloud.callback;

public interface OnCloudRecordPlaybackStateListener {
}
