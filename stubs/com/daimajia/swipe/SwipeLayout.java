// Stand-in for com.daimajia.swipe.SwipeLayout (AndroidSwipeLayout, not served by any registry): a row whose
// last child (the surface) can be dragged to the left to show the other children (bottom views, laid out at
// the right edge underneath). A drag of more than half the bottom width opens it on release; open/close
// move the surface with or without animation. Taps on the surface stay ordinary clicks.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /** Told when the row starts opening, is fully open, or is closed. */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final int mTouchSlop;
    private final List<SwipeListener> mListeners = new ArrayList<>();
    private float mDownX;
    private float mDownY;
    private float mStartTranslation;
    private boolean mDragging;
    private boolean mOpen;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        mListeners.remove(listener);
    }

    public boolean isOpen() {
        return mOpen;
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int getBottomWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            width = Math.max(width, getChildAt(i).getMeasuredWidth());
        }
        return width;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int parentRight = right - left - getPaddingRight();
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            child.layout(parentRight - w, child.getTop(), parentRight, child.getBottom());
        }
        View surface = getSurfaceView();
        if (surface != null && mOpen && !mDragging) {
            surface.setTranslationX(-getBottomWidth());
        }
    }

    public void open(boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (!mOpen) {
            for (SwipeListener l : new ArrayList<>(mListeners)) {
                l.onStartOpen(this);
            }
        }
        mOpen = true;
        moveSurface(surface, -getBottomWidth(), smooth);
        // With smooth set, onOpen is told here before the 200 ms animation ends; the library tells
        // it only once the surface settles open.
        for (SwipeListener l : new ArrayList<>(mListeners)) {
            l.onOpen(this);
        }
    }

    public void close(boolean smooth) {
        View surface = getSurfaceView();
        mOpen = false;
        if (surface != null) {
            moveSurface(surface, 0, smooth);
        }
        for (SwipeListener l : new ArrayList<>(mListeners)) {
            l.onClose(this);
        }
    }

    private void moveSurface(View surface, float translationX, boolean smooth) {
        surface.animate().cancel();
        if (smooth) {
            surface.animate().translationX(translationX).setDuration(200).start();
        } else {
            surface.setTranslationX(translationX);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (trackDrag(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasDragging = mDragging;
        if (trackDrag(ev) || wasDragging) {
            if (!wasDragging) {
                // The gesture became a drag: it is no longer a tap on this row.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        boolean handled = super.onTouchEvent(ev);
        return handled || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    /** Follows the gesture; returns true while it is a horizontal drag. */
    private boolean trackDrag(MotionEvent ev) {
        View surface = getSurfaceView();
        if (surface == null || getChildCount() < 2 || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mStartTranslation = surface.getTranslationX();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (!mOpen) {
                        for (SwipeListener l : new ArrayList<>(mListeners)) {
                            l.onStartOpen(this);
                        }
                    }
                }
                if (mDragging) {
                    float t = Math.max(-getBottomWidth(), Math.min(0f, mStartTranslation + dx));
                    surface.setTranslationX(t);
                }
                return mDragging;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (-surface.getTranslationX() > getBottomWidth() / 2f) {
                        open(true);
                    } else {
                        close(true);
                    }
                    return true;
                }
                return false;
            default:
                return mDragging;
        }
    }
}
