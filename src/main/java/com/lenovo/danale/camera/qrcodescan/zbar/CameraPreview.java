/*
 * A SurfaceView that drives a camera opened elsewhere through the surface lifecycle. Creating the
 * surface starts the preview with its frame and autofocus callbacks, and a size change restarts it
 * the same way. Destroying the surface tears the camera down. After that, mRelease turns later
 * changes into no-ops, and isRelease tells owners the camera is gone.
 */
package com.lenovo.danale.camera.qrcodescan.zbar;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the camera's preview. Once the surface exists it starts the preview with the frame and
 * autofocus callbacks; when the surface goes away it stops the preview and releases the camera.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private final Camera mCamera;
    private final Camera.PreviewCallback mPreviewCallback;
    private final Camera.AutoFocusCallback mAutoFocusCallback;
    private boolean mRelease = false;

    public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCb,
                         Camera.AutoFocusCallback autoFocusCb) {
        super(context);
        mCamera = camera;
        mPreviewCallback = previewCb;
        mAutoFocusCallback = autoFocusCb;
        // Registering here lets the surface callbacks below drive the camera without the owner
        // calling them.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(mPreviewCallback);
            mCamera.startPreview();
            // Autofocus runs once per start; any further focusing has to be requested from its
            // callback.
            mCamera.autoFocus(mAutoFocusCallback);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Skipped once the camera is released, since calls on a released camera throw.
        if (holder.getSurface() == null || mRelease) {
            return;
        }
        try {
            // The preview must stop before the surface is reattached and restarted at the new
            // size.
            mCamera.stopPreview();
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(mPreviewCallback);
            mCamera.startPreview();
            mCamera.autoFocus(mAutoFocusCallback);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mRelease) {
            return;
        }
        // Clearing the frame callback first means no frame reaches it after release.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mRelease = true;
    }

    public boolean isRelease() {
        return mRelease;
    }
}
