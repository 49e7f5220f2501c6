// Stand-in for the camera platform / device SDK class com.velravik.video.jni.CloudPlayback (the real SDK is not available).
package com.velravik.video.jni;

public class CloudPlayback {
    public CloudPlayback() {
    }

    public static class RecordFrameData {
        public RecordFrameData() {
        }
    }
}
