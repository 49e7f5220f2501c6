/*
 * Two handler loops drive the pointer. mFollowTick advances it once a second while playback is
 * followed, and mSettleCheck waits for a drag or fling to stop before acting on where it stopped.
 * moveTo and onScrollChanged keep mPosition and the scroll offset in step, with scrollX equal to
 * the offset times mPxPerMs because the ruler is padded by half the view width. play stops
 * following and reports to the listener, and the host restarts following with startScroll. Record
 * lookups scan the whole list each time, so list order matters only when records overlap.
 */
package bridetia.wedgit.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import bridetia.wedgit.timeline.callback.OnControllListener;
import bridetia.wedgit.timeline.callback.OnScrollToTimeListener;
import bridetia.wedgit.timeline.callback.OnVideoStateOkListener;

import com.velravik.sdk.platform.constant.cloud.RecordType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import video.bean.CloudRecordInfo;

/**
 * The 24-hour ruler of the record screens. The pointer sits in the middle of the view; the time
 * under it is kept as an offset in ms from local midnight of the records' day. Records come with
 * absolute start times (epoch ms), so that midnight is taken from the first record.
 * <p>
 * Callbacks to the {@link OnControllListener} carry offsets from that midnight:
 * onPlayVideo(start, lastStart, segmentEnd, isTouch) asks to play from start, where lastStart is
 * where playback was last asked to start; onStopVideo(segmentEnd, nextStart, isTouch) tells that
 * the played segment ended and where the next one begins (the end of the day when there is none).
 */
public class CustomerScrollView extends HorizontalScrollView implements OnVideoStateOkListener {

    /**
     * One day in ms (86,400,000); the pointer offset is clamped to 0..ONE_DAY, so 24:00 is a
     * position the pointer can reach.
     */
    private static final long ONE_DAY = 24L * 60 * 60 * 1000;
    /**
     * Follow period in ms; each tick moves the pointer by TICK times the play rate.
     */
    private static final long TICK = 1000;
    /**
     * Poll interval in ms used to tell that a drag or fling has stopped moving.
     */
    private static final long SETTLE_CHECK = 150;

    private final Ruler mRuler;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Pixels per ms of the day. At density 2 an hour is 120 px and the whole day 2,880 px.
     */
    private final float mPxPerMs;

    private ArrayList<CloudRecordInfo> mRecords = new ArrayList<>();
    /**
     * Defaults to today's local midnight and is replaced only when a non-empty list is set.
     */
    private long mDayStart = midnightOf(System.currentTimeMillis());
    /** Offset from mDayStart under the pointer. */
    private long mPosition;
    /** Offset last handed to onPlayVideo. */
    private long mLastPlayTime;
    private double mPlayRate = 1;
    private boolean mCanScroll = true;
    /**
     * True while the follow tick should keep rescheduling itself.
     */
    private boolean mFollowing;
    /**
     * True from a finger down until mSettleCheck sees the scroll stop; while true, scroll changes
     * rewrite mPosition.
     */
    private boolean mUserMoving;
    /**
     * Reset to -1 on each release, so the first settle check compares against a value the scroll
     * normally never has and waits at least one more interval.
     */
    private int mLastSeenScrollX = -1;
    /**
     * Chooses the tick colour in Ruler.onDraw.
     */
    private boolean mHorizontal;

    private OnScrollToTimeListener mOnScrollToTimeListener;
    private OnControllListener mOnControllListener;

    private final Runnable mFollowTick = new Runnable() {
        @Override
        public void run() {
            if (!mFollowing) {
                return;
            }
            // Example: at rate 2 each one-second tick moves 2,000 ms of the day.
            long next = mPosition + (long) (TICK * mPlayRate);
            CloudRecordInfo current = recordAt(mPosition);
            // Only a pointer inside a record can end a segment; in a gap the pointer just keeps
            // advancing.
            if (current != null && next >= endOf(current)) {
                // The played segment is over: report it and go on with the next one, if any.
                mFollowing = false;
                long end = endOf(current);
                // recordFrom accepts starts at or after end, so a record beginning exactly at end
                // is found and nextStart equals end.
                CloudRecordInfo following = recordFrom(end);
                long nextStart = following != null ? startOf(following) : ONE_DAY;
                moveTo(end);
                if (mOnControllListener != null) {
                    mOnControllListener.onStopVideo(end, nextStart, false);
                }
                if (following != null) {
                    // play stops following; the host calls startScroll again to resume it.
                    play(nextStart, false);
                }
                return;
            }
            // Clamped so the last tick lands exactly on 24:00, where following ends.
            moveTo(Math.min(next, ONE_DAY));
            if (mPosition < ONE_DAY) {
                mHandler.postDelayed(this, TICK);
            } else {
                mFollowing = false;
            }
        }
    };

    private final Runnable mSettleCheck = new Runnable() {
        @Override
        public void run() {
            // The scroll is still changing, as during a fling: remember where it is and check
            // again later.
            if (getScrollX() != mLastSeenScrollX) {
                mLastSeenScrollX = getScrollX();
                mHandler.postDelayed(this, SETTLE_CHECK);
                return;
            }
            mUserMoving = false;
            // The scroll has settled, and its position converted to an offset is taken as the
            // user's choice.
            onUserSelected(positionOfScroll(getScrollX()));
        }
    };

    public CustomerScrollView(Context context) {
        this(context, null);
    }

    public CustomerScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One hour of the day takes 60dp.
        mPxPerMs = 60 * getResources().getDisplayMetrics().density / (60 * 60 * 1000f);
        setHorizontalScrollBarEnabled(false);
        mRuler = new Ruler(context);
        // HorizontalScrollView takes a single child; the ruler's width comes from its own
        // onMeasure, not from WRAP_CONTENT.
        addView(mRuler, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Starts in the portrait look.
        vertical();
    }

    public void setOnscrollToTimeListener(OnScrollToTimeListener listener) {
        mOnScrollToTimeListener = listener;
    }

    public void setOnControllListener(OnControllListener listener) {
        mOnControllListener = listener;
    }

    public void setRecordInfoList(ArrayList<CloudRecordInfo> list) {
        // Copied, so later changes to the caller's list do not reach the ruler; null becomes an
        // empty list.
        mRecords = list != null ? new ArrayList<>(list) : new ArrayList<CloudRecordInfo>();
        // An empty list keeps the previous day start; otherwise the first element's day is used,
        // and records on other days get offsets below 0 or past ONE_DAY.
        if (!mRecords.isEmpty()) {
            mDayStart = midnightOf(mRecords.get(0).getStartTime());
        }
    }

    /**
     * Rebuilds the ruler for the list last set; any following of playback stops.
     */
    public void init() {
        stopFollowing();
        // The next onPlayVideo will report 0 as the last start.
        mLastPlayTime = 0;
        mRuler.requestLayout();
        // Redraws the segments from the list given to setRecordInfoList; setting the list alone
        // does not redraw.
        mRuler.invalidate();
    }

    public void initScroll() {
        stopFollowing();
        // Puts the pointer at 00:00 without any play callback.
        moveTo(0);
    }

    /**
     * 0 (or less) puts the pointer back at midnight. Any other offset moves to that time, or to the
     * start of the next record when no record covers it, and asks to play from there.
     */
    public void scrollToTime(long time) {
        if (time <= 0) {
            stopFollowing();
            moveTo(0);
            return;
        }
        // Example: records 01:00–01:30 and 02:00–02:10; time 01:45 (6,300,000) is not covered, so
        // play starts at 02:00 (7,200,000); a time after 02:10 only moves the pointer.
        CloudRecordInfo record = recordAt(time);
        if (record == null) {
            record = recordFrom(time);
            if (record == null) {
                moveTo(Math.min(time, ONE_DAY));
                return;
            }
            time = startOf(record);
        }
        play(time, false);
    }

    /**
     * The pointer follows playback, one second per second times the play rate.
     */
    public void startScroll() {
        // Removing first keeps at most one tick pending, so repeated calls do not speed the
        // pointer up.
        mHandler.removeCallbacks(mFollowTick);
        mFollowing = true;
        // The first step comes one tick after the call.
        mHandler.postDelayed(mFollowTick, TICK);
    }

    /**
     * @param resultCode 102 when the user paused or holds the ruler, 103 when the screen paused.
     */
    public void stopScroll(int resultCode) {
        // resultCode does not change what happens: following stops either way.
        stopFollowing();
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    public void setPlayRate(double rate) {
        // Zero or a negative rate falls back to normal speed.
        mPlayRate = rate > 0 ? rate : 1;
    }

    /** Landscape look: a dark strip over the video. */
    public void horizontal() {
        mHorizontal = true;
        setBackgroundColor(Color.parseColor("#99000000"));
        mRuler.invalidate();
    }

    /** Portrait look: a light strip under the video. */
    public void vertical() {
        mHorizontal = false;
        setBackgroundColor(Color.parseColor("#FFF5F5F5"));
        mRuler.invalidate();
    }

    public void destory() {
        stopFollowing();
        // Both pending runnables are removed, so neither runs after the view is discarded.
        mHandler.removeCallbacks(mSettleCheck);
    }

    @Override
    public void onPlayOk() {
        // Only redraws; following is started separately by startScroll.
        mRuler.invalidate();
    }

    @Override
    public void onStopOk() {
        stopFollowing();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, touches go through to the children and the ruler cannot be dragged.
        return mCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mCanScroll) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Following stops at once so the tick does not move the pointer under the finger.
                stopFollowing();
                mUserMoving = true;
                // A settle check left over from an earlier fling would otherwise fire in the
                // middle of this drag.
                mHandler.removeCallbacks(mSettleCheck);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastSeenScrollX = -1;
                // A fling may still be moving the view, so the choice is made by polling, not at
                // the moment of release.
                mHandler.postDelayed(mSettleCheck, SETTLE_CHECK);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Programmatic moves set mPosition themselves in moveTo; only drags and flings are
        // converted back from pixels here.
        if (mUserMoving) {
            mPosition = positionOfScroll(l);
            notifyTime();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half a view of space on each side lets the middle pointer reach 00:00 and 24:00.
        mRuler.setPadding(w / 2, 0, w / 2, 0);
        // Posted so the scroll is applied after the ruler is remeasured with the new padding,
        // because HorizontalScrollView clamps scrollTo to the child's current width.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(scrollOfPosition(mPosition), getScrollY());
            }
        });
    }

    /** The user let go of the ruler at this offset. */
    private void onUserSelected(long position) {
        // Without a listener the pointer stays where the user left it and nothing plays.
        if (mOnControllListener == null) {
            return;
        }
        CloudRecordInfo record = recordAt(position);
        if (record == null) {
            record = recordFrom(position);
        }
        // Released after the last record: the listener is told playback stops, with the rest of
        // the day as the gap.
        if (record == null) {
            moveTo(position);
            mOnControllListener.onStopVideo(position, ONE_DAY, true);
            return;
        }
        // Inside a record playback starts from the exact offset; in a gap it jumps forward to the
        // next record's start.
        play(Math.max(position, startOf(record)), true);
    }

    private void play(long time, boolean isTouch) {
        stopFollowing();
        moveTo(time);
        CloudRecordInfo record = recordAt(time);
        // When no record covers time, segmentEnd equals time itself.
        long end = record != null ? endOf(record) : time;
        // The previous start is reported and then replaced, so lastStart is always the start asked
        // for before this one (0 after init).
        long last = mLastPlayTime;
        mLastPlayTime = time;
        if (mOnControllListener != null) {
            mOnControllListener.onPlayVideo(time, last, end, isTouch);
        }
    }

    private void stopFollowing() {
        mFollowing = false;
        mHandler.removeCallbacks(mFollowTick);
    }

    private void moveTo(long position) {
        // Clamped to 0..ONE_DAY before it is converted to pixels.
        mPosition = Math.max(0, Math.min(position, ONE_DAY));
        scrollTo(scrollOfPosition(mPosition), getScrollY());
        // Every programmatic move reports the new time text.
        notifyTime();
    }

    private void notifyTime() {
        if (mOnScrollToTimeListener != null) {
            mOnScrollToTimeListener.onScrollToTime(formatOffset(mPosition));
        }
    }

    /** The record covering the offset, or null. */
    private CloudRecordInfo recordAt(long position) {
        for (CloudRecordInfo info : mRecords) {
            // Half-open range: an offset equal to a record's end is not inside that record.
            if (startOf(info) <= position && position < endOf(info)) {
                return info;
            }
        }
        return null;
    }

    /** The first record starting at or after the offset, or null. */
    private CloudRecordInfo recordFrom(long position) {
        CloudRecordInfo found = null;
        for (CloudRecordInfo info : mRecords) {
            // Picks the smallest start at or after the offset, so list order does not matter here.
            if (startOf(info) >= position && (found == null || startOf(info) < startOf(found))) {
                found = info;
            }
        }
        return found;
    }

    private long startOf(CloudRecordInfo info) {
        // Negative for a record that began before mDayStart.
        return info.getStartTime() - mDayStart;
    }

    private long endOf(CloudRecordInfo info) {
        // The length is added to the epoch-ms start, so it is taken in ms.
        return info.getStartTime() + info.getTimeLen() - mDayStart;
    }

    private int scrollOfPosition(long position) {
        // Example: at density 2, 01:30 is 5,400,000 ms × 120/3,600,000, giving 180 px.
        return Math.round(position * mPxPerMs);
    }

    private long positionOfScroll(int scrollX) {
        // Inverse of scrollOfPosition, truncated toward zero and clamped to the day; one pixel is
        // 30,000 ms at density 2, so a release is resolved only to that step.
        return Math.max(0, Math.min(ONE_DAY, (long) (scrollX / mPxPerMs)));
    }

    private static String formatOffset(long offset) {
        // Example: 5,400,000 gives 5,400 s and so 01:30:00; ONE_DAY gives 24:00:00 because hours
        // are not wrapped.
        long seconds = offset / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static long midnightOf(long time) {
        // Uses the device's default time zone, so offsets are local wall-clock times.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Draws the hours and the recorded segments of the day. */
    private class Ruler extends View {
        private final Paint mTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mPlanPaint = new Paint();
        private final Paint mAlertPaint = new Paint();

        Ruler(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            mTickPaint.setTextSize(10 * density);
            mTickPaint.setStrokeWidth(density);
            mPlanPaint.setColor(Color.parseColor("#FF4FC3F7"));
            mAlertPaint.setColor(Color.parseColor("#FFFF5757"));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width ignores the parent's spec: the padding plus the whole day, such as 2,880
            // px plus one view width at density 2.
            int width = getPaddingLeft() + getPaddingRight() + Math.round(ONE_DAY * mPxPerMs);
            setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int left = getPaddingLeft();
            int height = getHeight();
            for (CloudRecordInfo info : mRecords) {
                // Segments are clipped to the day and drawn at least 1 px wide, so very short
                // records stay visible.
                float start = left + Math.max(0, startOf(info)) * mPxPerMs;
                float end = left + Math.min(ONE_DAY, endOf(info)) * mPxPerMs;
                // Fills the lower two thirds; alert records use the red paint and all others the
                // blue one.
                canvas.drawRect(start, height / 3f, Math.max(end, start + 1), height, info.getRecordType() == RecordType.ALERT_RECORD ? mAlertPaint : mPlanPaint);
            }
            mTickPaint.setColor(mHorizontal ? Color.WHITE : Color.parseColor("#FF777777"));
            for (int hour = 0; hour <= 24; hour++) {
                // hour × 3,600,000 is a long before scaling; the 25th tick marks 24:00 at the
                // right edge of the ruler's content.
                float x = left + hour * 3600000L * mPxPerMs;
                canvas.drawLine(x, 0, x, height / 4f, mTickPaint);
                canvas.drawText(String.format(Locale.US, "%02d:00", hour), x + 2, height / 4f + mTickPaint.getTextSize(), mTickPaint);
            }
        }
    }
}
