// Stand-in for the SDK's DotProgressBar: a row of dots, the first ones filled to show progress.
package com.velravik.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws five dots and takes progress modulo six, so setProgressDot(7) fills one dot and 6 fills
 * none.
 */
public class DotProgressBar extends View {
    private static final int DOTS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotColor = Color.rgb(0x1E, 0x88, 0xE5);
    private int progressDot;

    public DotProgressBar(Context context) {
        this(context, null);
    }

    public DotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotColor(int color) {
        dotColor = color;
        invalidate();
    }

    /** How many dots are filled. */
    public void setProgressDot(int dots) {
        progressDot = dots;
        invalidate();
    }

    public int getProgressDot() {
        return progressDot;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) DOTS;
        float radius = Math.min(step, getHeight()) / 4f;
        for (int i = 0; i < DOTS; i++) {
            paint.setColor(i < progressDot % (DOTS + 1) ? dotColor : Color.LTGRAY);
            canvas.drawCircle(step * i + step / 2, getHeight() / 2f, radius, paint);
        }
    }
}
