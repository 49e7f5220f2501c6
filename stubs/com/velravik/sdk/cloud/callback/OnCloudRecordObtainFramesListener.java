// Stand-in for the camera platform / device SDK class com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener (the real SDK is not available).
package com.velravik.sdk.cloud.callback;

import com.velravik.video.jni.CloudPlayback;

public interface OnCloudRecordObtainFramesListener {
    boolean onObtainFrameDatasCallback(String arg, CloudPlayback.RecordFrameData recordFrameData);

    void onObtainFailed(String arg);
}
