/*
 * Paints a bitmap inside a circle, using a clamped BitmapShader scaled so the shorter side fills
 * the size. A circle of that diameter is drawn from the top-left of the bounds. Both intrinsic
 * sizes return the rounded size, so layouts give it a square.
 */
package com.lenovo.lsf.lenovoid.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws an avatar bitmap as a circle of the given size (in pixels), scaled to fill it.
 */
public class RoundedAvatarDrawable extends Drawable {

    private final Paint paint;
    private final int size;

    public RoundedAvatarDrawable(Bitmap bitmap, float size) {
        // Rounded once (47.6 becomes 48) for drawing and intrinsic size; the shader scale below
        // uses the unrounded float.
        this.size = Math.round(size);
        // CLAMP repeats edge pixels wherever the circle reaches past the scaled bitmap.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // The larger ratio makes the shorter side match: a 200x100 bitmap at size 50 gives
        // max(0.25, 0.5) = 0.5 and becomes 100x50, so with bounds at the origin the circle shows
        // its top-left 50x50 part.
        float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
    }

    @Override
    public void draw(Canvas canvas) {
        // The radius comes from size, not from the bounds, so larger bounds still get a circle of
        // size width at their top-left.
        float radius = size / 2f;
        canvas.drawCircle(getBounds().left + radius, getBounds().top + radius, radius, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT, since the corners outside the circle are left unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
