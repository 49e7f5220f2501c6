/*
 * Motion tracking callbacks: the status read, a completed set, and an error message.
 */
package com.lenovo.danale.camera.devsetting.view;

import com.velravik.sdk.device.constant.MotionTrackStatus;

public interface MotionTrackView {
    void onGetMotionTrackStatus(MotionTrackStatus status);

    void onSetMotionTrackStatus();

    void onMotionError(String message);
}
