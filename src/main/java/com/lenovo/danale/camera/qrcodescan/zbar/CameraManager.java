/*
 * openDriver opens the default camera once and keeps it for getCamera; isOpen reports whether that
 * has happened. It configures NV21 preview at the supported size closest in area to the screen,
 * with portrait rotation. Later calls return at once, and synchronized stops two threads from
 * opening the camera twice.
 */
package com.lenovo.danale.camera.qrcodescan.zbar;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera for QR scanning and sets its preview explicitly (NV21, the supported size
 * closest to the screen), because the scanner reads the preview size of every frame.
 */
public class CameraManager {
    private final Context mContext;
    private Camera mCamera;

    public CameraManager(Context context) {
        this.mContext = context;
    }

    public synchronized void openDriver() throws IOException {
        if (mCamera != null) {
            return;
        }
        // Camera.open returns null when the device has no back-facing camera; that case becomes an
        // IOException here.
        Camera camera = Camera.open();
        if (camera == null) {
            throw new IOException("No back camera");
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewFormat(ImageFormat.NV21);
        Camera.Size size = findPreviewSize(parameters);
        // With no supported sizes listed, the camera's own default preview size stays in place.
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        camera.setParameters(parameters);
        // Rotates only the shown preview 90 degrees for portrait screens; frame data passed to
        // preview callbacks is not rotated.
        camera.setDisplayOrientation(90);
        mCamera = camera;
    }

    /** The supported preview size whose area is closest to the screen's. */
    private Camera.Size findPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point screen = new Point();
        display.getSize(screen);
        long screenArea = (long) screen.x * screen.y;
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Only area is compared, not aspect ratio. On a 1080x1920 screen (2073600 pixels),
            // 1280x720 misses by 1152000 and 1920x1080 by 0, so 1920x1080 wins. Ties keep the
            // earlier size because the test is strict.
            long diff = Math.abs((long) size.width * size.height - screenArea);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    public boolean isOpen() {
        return mCamera != null;
    }

    public Camera getCamera() {
        return mCamera;
    }
}
