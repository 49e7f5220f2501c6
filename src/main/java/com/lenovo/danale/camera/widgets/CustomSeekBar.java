/*
 * Draws a grey track, a green filled part up to the value and a round thumb, with labels beneath,
 * and turns touches into the value. onTouchEvent maps the finger's x into the range with the same
 * insets that xOf uses for drawing, so touch and picture agree. Labels come from
 * setCustomSectionTextArray, keyed by section index and placed at value min plus that index.
 */
package com.lenovo.danale.camera.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar over whole steps from 1 to 15 (one section per step), with optional labels under
 * chosen sections. Listeners hear every change while dragging, the value when the finger is
 * lifted, and the final value after it has snapped to a step.
 */
public class CustomSeekBar extends View {

    /** Receives progress changes; override what is needed. */
    public static class OnProgressChangedListenerAdapter {
        public void onProgressChanged(CustomSeekBar bubbleSeekBar, int progress, float progressFloat) {
        }

        public void getProgressOnActionUp(CustomSeekBar bubbleSeekBar, int progress, float progressFloat) {
        }

        public void getProgressOnFinally(CustomSeekBar bubbleSeekBar, int progress, float progressFloat) {
        }
    }

    /** Gives the labels shown under the sections, keyed by section index. */
    public interface CustomSectionTextArray {
        @NonNull
        SparseArray<String> onCustomize(int sectionCount, @NonNull SparseArray<String> array);
    }

    /**
     * The range is fixed. getSectionCount, xOf and the touch mapping all derive from these two
     * values.
     */
    private final float min = 1;
    private final float max = 15;
    /**
     * Held as a float so dragging moves smoothly. getProgress rounds it, and lifting the finger
     * snaps it to a whole step.
     */
    private float progress = min;
    private OnProgressChangedListenerAdapter listener;
    private SparseArray<String> sectionTexts = new SparseArray<>();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.parseColor("#FFDDDDDD"));
        trackPaint.setStrokeWidth(3 * density);
        donePaint.setColor(Color.parseColor("#FF0ACC7A"));
        donePaint.setStrokeWidth(3 * density);
        textPaint.setColor(Color.parseColor("#FF777777"));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getSectionCount() {
        // (int)(15 - 1) gives 14, so section keys 0 to 14 label the values 1 to 15.
        return (int) (max - min);
    }

    public void setOnProgressChangedListener(OnProgressChangedListenerAdapter listener) {
        this.listener = listener;
    }

    public void setCustomSectionTextArray(CustomSectionTextArray customSectionTextArray) {
        // The current array is passed in and replaced by whatever the callback returns. Keys
        // outside 0 to 14 map past the ends of the track and draw there.
        sectionTexts = customSectionTextArray.onCustomize(getSectionCount(), sectionTexts);
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamps to the range and calls no listener, so changes made from code are silent.
        this.progress = Math.max(min, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        // Math.round rounds halves up: 7.5 becomes 8.
        return Math.round(progress);
    }

    private float left() {
        // The 12 dp insets on each side leave room for the 8 dp thumb radius at both ends.
        return getPaddingLeft() + 12 * density;
    }

    private float right() {
        return getWidth() - getPaddingRight() - 12 * density;
    }

    private float xOf(float value) {
        // A linear map from value to x. Example with a 300 px wide view, no padding and density 1:
        // left is 12 and right is 288, so value 8 sits at 12 + 276 * 7 / 14 = 150.
        return left() + (right() - left()) * (value - min) / (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track sits 12 dp below the top padding, and the labels sit 24 dp below the track.
        float y = 12 * density + getPaddingTop();
        canvas.drawLine(left(), y, right(), y, trackPaint);
        canvas.drawLine(left(), y, xOf(progress), y, donePaint);
        canvas.drawCircle(xOf(progress), y, 8 * density, donePaint);
        for (int i = 0; i < sectionTexts.size(); i++) {
            int section = sectionTexts.keyAt(i);
            canvas.drawText(sectionTexts.valueAt(i), xOf(min + section), y + 24 * density, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Besides a disabled view, a zero or negative track width is refused here, so the division
        // below never uses it.
        if (!isEnabled() || right() <= left()) return false;
        // The inverse of xOf. In the example above, a touch at x 150 gives 1 + 138 / 276 * 14 = 8.
        float value = min + (event.getX() - left()) / (right() - left()) * (max - min);
        value = Math.max(min, Math.min(max, value));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag. There is no break, so the
                // press also runs the ACTION_MOVE code and sets the value at once.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
                progress = value;
                invalidate();
                if (listener != null) listener.onProgressChanged(this, getProgress(), progress);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // getProgressOnActionUp gets the raw value, such as 7.6 with int 8. progress then
                // snaps to 8.0, and getProgressOnFinally reports that. A cancel takes the same
                // path, using its own x.
                progress = value;
                if (listener != null) listener.getProgressOnActionUp(this, getProgress(), progress);
                progress = Math.round(progress);
                invalidate();
                if (listener != null) listener.getProgressOnFinally(this, getProgress(), progress);
                return true;
        }
        // Other actions, such as a second pointer, get View's default handling.
        return super.onTouchEvent(event);
    }
}
