/*
 * Shows a TimeAdapter's rows through the private WheelAdapter, each row 40 dp high. Padding of
 * half the spare height lets any row sit in the middle. After a fling, the snap helper centers a
 * row, and once scrolling is idle the child nearest the middle is selected. select stores
 * currentItem, rebinds every row so only that row gets the selected color, then calls the
 * listener. Changes in the TimeAdapter reach the RecyclerView through the registered
 * DataSetObserver.
 */
package video.cruise.wigdet;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import video.cruise.adapter.TimeAdapter;

/**
 * A vertical wheel: the row in the middle is the selected one. Scrolling snaps a row to the
 * middle; the listener hears each new selection, whether scrolled to or set by setCurrentItem.
 */
public class WheelView extends RecyclerView {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int SELECTED_COLOR = 0xff1a1a1a;
    private static final int NORMAL_COLOR = 0xff9e9e9e;

    private final LinearLayoutManager layoutManager;
    private final int itemHeight;
    private TimeAdapter timeAdapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;

    /**
     * Forwards TimeAdapter.notifyDataSetChanged to the wrapping RecyclerView adapter, so calling
     * setList on the TimeAdapter redraws the wheel.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (getAdapter() != null) {
                getAdapter().notifyDataSetChanged();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        // Rows keep drawing inside the padding, so the neighbors of the middle row stay visible.
        setClipToPadding(false);
        new LinearSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only a settled scroll selects, and select does not compare against currentItem.
                // The listener therefore hears once per fling, even when the same row ends up in
                // the middle again.
                if (newState == SCROLL_STATE_IDLE) {
                    select(middlePosition());
                }
            }
        });
    }

    public void setAdapter(TimeAdapter adapter) {
        // The old adapter's observer is removed first, so its later changes no longer refresh this
        // wheel.
        if (timeAdapter != null) {
            timeAdapter.unregisterDataSetObserver(observer);
        }
        timeAdapter = adapter;
        timeAdapter.registerDataSetObserver(observer);
        setAdapter(new WheelAdapter());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Puts row index in the middle and reports it as selected.
     */
    public void setCurrentItem(int index) {
        // Offset 0 puts the row at the top of the content area, which the padding places at the
        // middle.
        layoutManager.scrollToPositionWithOffset(index, 0);
        select(index);
    }

    private void select(int index) {
        // Rejects NO_POSITION (-1) from a wheel with no children and any index past the count. In
        // those cases currentItem and the listener are left untouched.
        if (index < 0 || timeAdapter == null || index >= timeAdapter.getCount()) {
            return;
        }
        currentItem = index;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(index);
        }
    }

    private int middlePosition() {
        int middle = getHeight() / 2;
        int best = NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - middle);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getChildAdapterPosition(child);
            }
        }
        return best;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Padding lets the first and last rows reach the middle.
        int padding = Math.max(0, (h - itemHeight) / 2);
        setPadding(0, padding, 0, padding);
        // The padding just changed, so the stored selection is scrolled back to the middle.
        layoutManager.scrollToPositionWithOffset(currentItem, 0);
    }

    private class WheelAdapter extends Adapter<WheelViewHolder> {

        @Override
        public WheelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Position 0 serves only as a template; onBindViewHolder fills in the real text and
            // color.
            View view = timeAdapter.getView(0, null, parent);
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
            return new WheelViewHolder(view);
        }

        @Override
        public void onBindViewHolder(WheelViewHolder holder, int position) {
            View view = timeAdapter.getView(position, holder.itemView, WheelView.this);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(position == currentItem ? SELECTED_COLOR : NORMAL_COLOR);
            }
        }

        @Override
        public int getItemCount() {
            return timeAdapter.getCount();
        }
    }
}
