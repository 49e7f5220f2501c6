/*
 * Lays out pickable text chips, built from the ContentPickView_text string array, in rows that
 * wrap, and keeps at most one of them picked. onMeasure and onLayout walk the children in the same
 * order, starting a new row when the next child with its margins will not fit; onMeasure sums the
 * row heights and onLayout places the children. Clicks come back from each child to
 * onContentPicked, which owns pickedView and forwards the picked text to the
 * OnContentPickedListener.
 */
package com.lenovo.danale.camera.widgets.contentpickview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.lenovo.danale.camera.R;

public class ContentPickView extends ViewGroup implements OnContentTextViewPickedListener {

    /**
     * The child whose pick was last accepted, or null when none is; only onContentPicked and
     * cancelPick change it.
     */
    private ContentTextView pickedView;
    private OnContentPickedListener listener;

    public ContentPickView(Context context) {
        this(context, null);
    }

    public ContentPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All values are read before recycle, since the TypedArray must not be touched afterwards;
        // absent colors fall back to black normal text and white picked text.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ContentPickView, defStyleAttr, 0);
        CharSequence[] textArray = ta.getTextArray(R.styleable.ContentPickView_text);
        int contentBgId = ta.getResourceId(R.styleable.ContentPickView_contentBg, 0);
        int normalColor = ta.getColor(R.styleable.ContentPickView_contentNormalTextColor, getContext().getResources().getColor(android.R.color.black));
        int pickedColor = ta.getColor(R.styleable.ContentPickView_contentPickedTextColor, getContext().getResources().getColor(android.R.color.white));

        ta.recycle();

        initChildViews(textArray, contentBgId, normalColor, pickedColor);
    }

    public void setOnContentPickedListener(OnContentPickedListener listener) {
        this.listener = listener;
    }

    /**
     * A null array, when the text attribute is unset, leaves the view empty; children are added in
     * array order, which is the order the rows are filled.
     */
    private void initChildViews(CharSequence[] textArray, int bg, int normalColor, int pickedColor) {
        if (textArray != null) {
            for (CharSequence text : textArray) {
                ContentTextView tv = new ContentTextView(getContext());
                tv.setText(text);
                tv.setBackgroundResource(bg);
                tv.setPickedColor(pickedColor);
                tv.setNormalColor(normalColor);

                // Margins are raw pixels; onMeasure and onLayout cast every child's params to
                // MarginLayoutParams, so this type is needed.
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.rightMargin = 30;
                lp.leftMargin = 30;
                lp.topMargin = 20;
                lp.bottomMargin = 20;
                tv.setLayoutParams(lp);
                addView(tv);

                tv.setOnContentPickedListener(this);
            }
        }
    }

    /**
     * reachLeft is the x just past the previous child and reachTop is the top of the current row.
     * With width 300 and 100-pixel children with 30-pixel side margins, the first spans 30..130
     * and the second 160..260. The third wraps, since 260 + 100 + 60 is not below 300.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int reachLeft = 0;
        int reachTop = 0;

        int childCount = getChildCount();
        int maxLineHeight = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            if (reachLeft + childWidth + lp.leftMargin + lp.rightMargin < width) {
                child.layout(lp.leftMargin + reachLeft,
                        lp.topMargin + reachTop,
                        lp.leftMargin + reachLeft + childWidth,
                        lp.topMargin + reachTop + childHeight);
                maxLineHeight = Math.max(maxLineHeight, lp.topMargin + childHeight + lp.bottomMargin);
                reachLeft = lp.leftMargin + reachLeft + childWidth;
            } else {
                // New row; if the very first child lands here, maxLineHeight is still 0, so no
                // blank row is left above it.
                reachLeft = 0;
                reachTop = reachTop + maxLineHeight;
                maxLineHeight = 0;

                int finalWidth;

                // a child wider than the whole view is shrunk to fit its own line
                if(lp.leftMargin + childWidth + lp.rightMargin > width) {
                    finalWidth = width - lp.leftMargin - lp.rightMargin;
                    // Re-measures the child at exactly the width inside its margins, keeping its
                    // height: width 300, margins 30 and 30 and a 400-pixel child give 240.
                    int widthMeasure = MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY);
                    int heightMeasure = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
                    child.measure(widthMeasure, heightMeasure);
                } else {
                    finalWidth = childWidth;
                }

                child.layout(lp.leftMargin + reachLeft,
                        lp.topMargin + reachTop,
                        lp.leftMargin + reachLeft + finalWidth,
                        lp.topMargin + reachTop + childHeight);
                maxLineHeight = Math.max(maxLineHeight, lp.topMargin + childHeight + lp.bottomMargin);
                reachLeft = lp.leftMargin + reachLeft + childWidth;
            }
        }
    }

    /**
     * Width is always the spec size; only the height follows how the children wrap.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Children are measured against the full spec with no margins subtracted, so one can come
        // back wider than the row; onLayout narrows such a child.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();
        int maxLineWidth = 0;
        int maxLineHeight = 0;
        int lineWidth = 0;
        int totalHeight = 0;
        int lineNum = 0;

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();

            int childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            Log.d("totalHeight", "childWidth = " + childWidth);

            if (childWidth + lineWidth > widthSize) {
                maxLineWidth = Math.max(maxLineWidth, lineWidth);
                if (maxLineHeight == 0) {
                    maxLineHeight = childHeight;
                }

                totalHeight += maxLineHeight;
                lineWidth = childWidth;
                maxLineHeight = childHeight;
                lineNum += 1;
            } else {
                lineWidth += childWidth;
                maxLineHeight = Math.max(maxLineHeight, childHeight);
            }
        }

        // The last row is never closed in the loop, so it is added here, and no children gives 0.
        // UNSPECIFIED takes the content height as it is, while AT_MOST and EXACTLY both cap it,
        // e.g. 120 under an exact 100 gives 100.
        setMeasuredDimension(widthSize, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? totalHeight + maxLineHeight : Math.min(totalHeight + maxLineHeight, heightSize));
    }

    /**
     * Children from XML, or added with other params, are given MarginLayoutParams, which the casts
     * in onMeasure and onLayout depend on.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
    }

    /**
     * Deselects the current pick without calling the listener, so an owner keeping the last picked
     * text must reset it itself.
     */
    public void cancelPick() {
        if (pickedView != null) {
            pickedView.select(false);
            pickedView = null;
        }
    }

    /**
     * Called after a child's click has already flipped its selected state, with isPick as the new
     * state. Picking another child deselects the old one. Unpicking the current child clears the
     * pick and reports an empty string. An unpick from any other child is ignored.
     */
    @Override
    public void onContentPicked(ContentTextView tv, boolean isPick) {
        if (pickedView == null) {
            if (isPick) {
                pickedView = tv;
                if (listener != null) {
                    listener.onContentPick(pickedView.getText().toString());
                }
            }
        } else {
            if (isPick) {
                if (pickedView != tv) {
                    pickedView.select(false);
                    pickedView = tv;
                    if (listener != null) {
                        listener.onContentPick(pickedView.getText().toString());
                    }
                }
            } else {
                if (pickedView == tv) {
                    pickedView.select(false);
                    pickedView = null;
                    if (listener != null) {
                        listener.onContentPick("");
                    }
                }
            }
        }
    }
}
