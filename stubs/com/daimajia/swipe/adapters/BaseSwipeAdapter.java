// Stand-in for com.daimajia.swipe.adapters.BaseSwipeAdapter (AndroidSwipeLayout, not served by any registry):
// a ListView adapter whose rows hold a SwipeLayout. Subclasses make a row (generateView), fill it
// (fillValues) and name the SwipeLayout's id; the adapter remembers which positions are open and, in
// Mode.Single, closes the other rows when one starts to open.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseSwipeAdapter extends BaseAdapter {
    private static final int NO_POSITION = -1;

    private Attributes.Mode mMode = Attributes.Mode.Single;
    private final Set<Integer> mOpenPositions = new HashSet<>();
    private final Set<SwipeLayout> mShownLayouts = new HashSet<>();

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
        }
        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        if (swipeLayout != null) {
            PositionListener listener = (PositionListener) swipeLayout.getTag(getSwipeLayoutResourceId(position));
            if (listener == null) {
                listener = new PositionListener();
                swipeLayout.addSwipeListener(listener);
                swipeLayout.setTag(getSwipeLayoutResourceId(position), listener);
                mShownLayouts.add(swipeLayout);
            }
            listener.position = NO_POSITION;
            if (mOpenPositions.contains(position)) {
                swipeLayout.open(false);
            } else {
                swipeLayout.close(false);
            }
            listener.position = position;
        }
        fillValues(position, v);
        return v;
    }

    public void setMode(Attributes.Mode mode) {
        mMode = mode;
        mOpenPositions.clear();
    }

    public boolean isOpen(int position) {
        return mOpenPositions.contains(position);
    }

    public void closeAllItems() {
        mOpenPositions.clear();
        for (SwipeLayout layout : mShownLayouts) {
            layout.close(true);
        }
    }

    private class PositionListener implements SwipeLayout.SwipeListener {
        int position = NO_POSITION;

        @Override
        public void onStartOpen(SwipeLayout layout) {
            if (mMode == Attributes.Mode.Single) {
                for (SwipeLayout other : mShownLayouts) {
                    if (other != layout && other.isOpen()) {
                        other.close(true);
                    }
                }
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (position == NO_POSITION) {
                return;
            }
            if (mMode == Attributes.Mode.Single) {
                mOpenPositions.clear();
            }
            mOpenPositions.add(position);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (position != NO_POSITION) {
                mOpenPositions.remove(position);
            }
        }
    }
}
