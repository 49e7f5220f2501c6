/*
 * Presenter for a portrait screen. setPortrait runs the model's upload on an IO thread and reports
 * the outcome to the view on the main thread. The other three methods share no state: one writes a
 * bitmap to disk, one asks the context about a permission, and one probes whether the camera
 * opens. The model is created here rather than passed in.
 */
package com.lenovo.danale.camera.mine.presenter.setportrait;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;

import com.lenovo.danale.camera.mine.model.setportrait.ISetPortraitModel;
import com.lenovo.danale.camera.mine.model.setportrait.SetPortraitModelImpl;
import com.lenovo.danale.camera.mine.setportrait.ISetPortraitView;
import com.velravik.sdk.platform.result.v5.userinfo.SetAccountPortraitResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Uploads a new portrait through the account model and reports "SUCCESS" or "FAILED" to the view;
 * saves the shown portrait as a JPEG into a folder.
 */
public class SetPortraitPresenterImpl implements ISetPortraitPresenter {
    private final ISetPortraitView mView;
    private final ISetPortraitModel mModel = new SetPortraitModelImpl();

    public SetPortraitPresenterImpl(ISetPortraitView view) {
        this.mView = view;
    }

    @Override
    public void setPortrait(String base64Data) {
        // Both callbacks run on the main thread, so they can touch the view directly. Any emitted
        // result counts as success whatever it holds, and any error becomes the failure state.
        mModel.setPortrait(base64Data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetAccountPortraitResult>() {
                    @Override
                    public void call(SetAccountPortraitResult result) {
                        mView.notifySetPortraitState("SUCCESS");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.notifySetPortraitState("FAILED");
                    }
                });
    }

    /** Writes the bitmap to dirPath/portrait_<time>.jpg, making the folder if needed. */
    public void saveImage(Bitmap bmp, String dirPath) {
        File dir = new File(dirPath);
        // Returns silently when the folder is missing and cannot be made, so callers get no sign
        // that nothing was written.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Naming each file by millisecond timestamp gives every save its own file, so earlier
        // saves are kept unless two fall in the same millisecond.
        File file = new File(dir, "portrait_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public int checkSelfPermission(Context context, String permission, int pid, int uid, String packageName) {
        // The result is the context's checkPermission code, PERMISSION_GRANTED or
        // PERMISSION_DENIED.
        return context.checkPermission(permission, pid, uid);
    }

    @Override
    public boolean checkCameraCanUse() {
        Camera camera = null;
        try {
            // Opening the camera is the probe. Camera.open throws RuntimeException when the camera
            // is busy or not allowed, and returns null with no back camera; both give false.
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            // The probe always releases the camera, so a later real open is not blocked by it.
            if (camera != null) {
                camera.release();
            }
        }
    }
}
