// Stand-in for the camera platform / device SDK class com.velravik.video.thumb.task.obtianDeviceThumb.PreObtainDeviceThumbTaskManager (the real SDK is not available).
package com.velravik.video.thumb.task.obtianDeviceThumb;

/** Runs thumbnail fetches. A stand-in camera answers at once, so each task runs within the call. */
public class PreObtainDeviceThumbTaskManager {
    private static final PreObtainDeviceThumbTaskManager INSTANCE = new PreObtainDeviceThumbTaskManager();

    public static PreObtainDeviceThumbTaskManager getInstance() {
        return INSTANCE;
    }

    public void executorTask(PreObtainDeviceThumbTask task) {
        task.run();
    }
}
