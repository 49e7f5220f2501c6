// Stand-in for the camera platform SDK's OnCloudRecordObtainFramesListener: told of each frame taken from a cloud recording.
package com.velravik.sdk.cloud.callback;

import com.velravik.video.jni.CloudPlayback;

public interface OnCloudRecordObtainFramesListener {
    boolean onObtainFrameDatasCallback(String arg, CloudPlayback.RecordFrameData recordFrameData);

    void onObtainFailed(String arg);
}
