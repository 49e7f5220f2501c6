// Stand-in for the camera platform / device SDK class com.velravik.video.thumb.task.obtianDeviceThumb.PreObtainDeviceThumbTaskManager (the real SDK is not available).
package com.velravik.video.thumb.task.obtianDeviceThumb;

public class PreObtainDeviceThumbTaskManager {
    public PreObtainDeviceThumbTaskManager() {
    }

    public static PreObtainDeviceThumbTaskManager getInstance() {
        return null;
    }

    public void executorTask(PreObtainDeviceThumbTask preObtainDeviceThumbTask) {
    }
}
