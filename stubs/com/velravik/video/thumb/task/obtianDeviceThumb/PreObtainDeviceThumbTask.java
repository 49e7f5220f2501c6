// Stand-in for the camera platform / device SDK class com.velravik.video.thumb.task.obtianDeviceThumb.PreObtainDeviceThumbTask (the real SDK is not available).
package com.velravik.video.thumb.task.obtianDeviceThumb;

public class PreObtainDeviceThumbTask {
    public PreObtainDeviceThumbTask() {
    }

    public PreObtainDeviceThumbTask(String arg, String arg2, int arg3, boolean arg4) {
    }
}
