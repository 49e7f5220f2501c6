/*
 * Draws a circular ring gauge: a full track arc, a progress arc of mSweepAngle degrees on top, and
 * a text label centred in the ring. onMeasure sizes the stroke and text from the view width, and
 * onDraw derives the ring's oval from those sizes. setProgress sets the label and starts a
 * background thread that animates the track from 0 to 360 degrees, then grows the progress arc to
 * the requested angle. Each step calls postInvalidate, so onDraw runs on the UI thread and reads
 * the angle fields the thread writes.
 */
package bridetia.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class SdCardView extends View {

    /**
     * Track colour, drawn under the progress arc.
     */
    private int aColor = Color.parseColor("#DCDCDC");
    /**
     * Progress arc colour, also used for the centre text.
     */
    private int bColor = Color.parseColor("#5DCB40");
    /**
     * Degrees of the track arc; starts at 360 so a full ring shows before setProgress is called.
     */
    private int    mTotalAngle = 360;
    /**
     * Degrees of the progress arc; stays 0 until setProgress animates it.
     */
    private int    mSweepAngle = 0;
    private String mCenterTxt  = "--";

    private Paint mPaint;
    private Paint mTxtPaint;

    private int mPaintWidth;
    private int width;
    private int heigh;

    public SdCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // A butt cap makes each arc end exactly at its angle, with no rounded overhang past it.
        mPaint.setStrokeCap(Paint.Cap.BUTT);
        mPaint.setStyle(Paint.Style.STROKE);
        mTxtPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mTxtPaint.setColor(bColor);
        mTxtPaint.setTextAlign(Paint.Align.CENTER);
        mTxtPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTxtPaint.setStrokeWidth(2.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = MeasureSpec.getSize(widthMeasureSpec);
        heigh = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division from the width, e.g. width 500 gives a 100 px stroke and 62 px text.
        mPaintWidth = width / 5;
        mPaint.setStrokeWidth(width / 5);
        mTxtPaint.setTextSize(width / 8);

        Log.i("SdCardView", "width = " + width);
        Log.i("SdCardView", "heigh = " + heigh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setColor(aColor);
        // The stroke is centred on the oval's outline, so the oval is inset by half a stroke; with
        // a 500x500 view and 100 px stroke it spans 50 to 450, and the ring's outer edge meets the
        // view bounds.
        RectF oval = new RectF(mPaintWidth / 2, mPaintWidth / 2,
                width - mPaintWidth / 2, heigh - mPaintWidth / 2);
        // Arcs start at angle 0 (the 3 o'clock direction) and sweep clockwise; the progress arc,
        // drawn second, covers the track.
        canvas.drawArc(oval, 0, mTotalAngle, false, mPaint);
        mPaint.setColor(bColor);
        canvas.drawArc(oval, 0, mSweepAngle, false, mPaint);

        float ascent = mTxtPaint.ascent();
        float descent = mTxtPaint.descent();
        // Ascent is negative and descent positive, so subtracting their mean centres the glyphs
        // vertically; ascent -50 and descent 12 give -19, putting the baseline 19 px below centre.
        float temp = (ascent + descent) / 2;
        canvas.drawText(mCenterTxt, width / 2, heigh / 2 - temp, mTxtPaint);
    }

    /**
     * 设置进度及文本显示
     *
     * @param sweepAngle
     * @param totalSize
     */
    public void setProgress(final int sweepAngle, String totalSize) {
        // The new text appears on the next redraw, which the animation below triggers.
        mCenterTxt = totalSize;

        new Handler();
        Thread mThread = new Thread() {

            @Override
            public void run() {
                // Step one degree every 2 ms, so the track takes at least 0.72 s to close.
                mTotalAngle = 0;
                while (mTotalAngle < 360) {
                    mTotalAngle += 1;
                    SystemClock.sleep(2);
                    // postInvalidate may be called off the UI thread; it schedules onDraw there.
                    postInvalidate();
                }
                mSweepAngle = 0;
                // The progress arc then grows at 5 ms per degree, e.g. 180 degrees takes at least
                // 0.9 s; a sweepAngle of 0 or less leaves it empty.
                while (mSweepAngle < sweepAngle) {
                    mSweepAngle += 1;
                    SystemClock.sleep(5);
                    postInvalidate();
                }
            }
        };
        mThread.start();
    }
}
