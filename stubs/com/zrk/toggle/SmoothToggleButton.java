// Stand-in for com.zrk.toggle.SmoothToggleButton (library not served by any registry): an on/off switch
// drawn as a rounded track with a round knob. A click (while enabled) flips it and tells the listener;
// setChecked only shows a state (the app sets what the device reported) and tells no one.
package com.zrk.toggle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SmoothToggleButton extends View {

    public interface OnToggleSwitchListener {
        void onSwitch(View view, boolean isOn);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private OnToggleSwitchListener mListener;
    private int mIndicatorColor = Color.WHITE;
    private int mBorderColor = Color.LTGRAY;
    private int mOnColor = 0xFF0CC156;
    private int mOffColor = Color.LTGRAY;
    private float mBorderWidth;

    public SmoothToggleButton(Context context) {
        this(context, null);
    }

    public SmoothToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderWidth = 2 * context.getResources().getDisplayMetrics().density;
        setClickable(true);
    }

    public void setOnToggleSwitchListener(OnToggleSwitchListener listener) {
        mListener = listener;
    }

    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setIndictorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    public void setStatusOnColor(int color) {
        mOnColor = color;
        invalidate();
    }

    public void setStatusOffColor(int color) {
        mOffColor = color;
        invalidate();
    }

    public void setBorderWidth(float width) {
        mBorderWidth = width;
        invalidate();
    }

    @Override
    public boolean performClick() {
        if (isEnabled()) {
            mChecked = !mChecked;
            invalidate();
            if (mListener != null) {
                mListener.onSwitch(this, mChecked);
            }
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2f;
        mRect.set(left, top, left + w, top + h);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mChecked ? mOnColor : mOffColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (!mChecked && mBorderWidth > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mBorderWidth);
            mPaint.setColor(mBorderColor);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        float knobRadius = radius - mBorderWidth;
        float cx = mChecked ? left + w - radius : left + radius;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(isEnabled() ? mIndicatorColor : (mIndicatorColor & 0x00FFFFFF) | 0x80000000);
        canvas.drawCircle(cx, top + radius, Math.max(1f, knobRadius), mPaint);
    }
}
