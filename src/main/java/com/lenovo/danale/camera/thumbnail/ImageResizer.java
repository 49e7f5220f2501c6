/*
 * Loads a downscaled bitmap from a file descriptor in two passes. A bounds-only decode fills
 * outWidth and outHeight without allocating pixels. calculateInSampleSize turns those into a
 * sample size, and a second decode with that size returns the bitmap.
 */
package com.lenovo.danale.camera.thumbnail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileDescriptor;

/**
 * Decodes an image no larger than needed: the sample size is the largest power of two that keeps
 * both sides at or above the requested size.
 */
public class ImageResizer {

    public Bitmap decodeSampledBitmapFromFileDescriptor(FileDescriptor fd, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fd, null, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(fd, null, options);
    }

    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Zero or negative requests mean no scaling; they would also keep the loop condition true
        // forever.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        // Example with a 4000x3000 image and a 500x500 request: the halves are 2000 and 1500. At 1
        // and 2 both quotients stay at or above 500, so the size doubles to 4. At 4, 1500/4 is
        // 375, which is below 500, so the result is 4 and the decoded image is 1000x750.
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
