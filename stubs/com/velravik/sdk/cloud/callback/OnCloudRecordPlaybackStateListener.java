// Stand-in for the camera platform SDK's OnCloudRecordPlaybackStateListener: handed over when a cloud recording ends.
package com.velravik.sdk.cloud.callback;

public interface OnCloudRecordPlaybackStateListener {
}
