/*
 * A clickable TextView that flips its own selected state on each click, sets its text color to the
 * picked or normal color to match, and then reports the new state to its
 * OnContentTextViewPickedListener; select changes the state and color without reporting.
 */
package com.lenovo.danale.camera.widgets.contentpickview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class ContentTextView extends TextView implements View.OnClickListener {

    private OnContentTextViewPickedListener mListener;

    /**
     * These defaults only matter if select runs before the setters; the constructor leaves the
     * theme's text color in place.
     */
    private static final int DEFAULT_NORMAL_COLOR = 0;
    private int mNormalColor = DEFAULT_NORMAL_COLOR;
    private static final int DEFAULT_PICKED_COLOR = 0x00FFFFFF;
    private int mPickedColor = DEFAULT_PICKED_COLOR;


    public ContentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setPadding(30, 10, 30, 10);
        setOnClickListener(this);
    }

    public ContentTextView(Context context) {
        this(context, null);
    }

    public ContentTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnContentPickedListener(OnContentTextViewPickedListener listener) {
        mListener = listener;
    }

    /**
     * Applied at once only while unselected; otherwise kept for the next select(false).
     */
    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        if(!isSelected())
        setTextColor(normalColor);
    }

    public void setPickedColor(int pickedColor) {
        mPickedColor = pickedColor;
        if(isSelected())
        setTextColor(pickedColor);
    }

    /**
     * The state is flipped before the listener call, so isSelected() passes the new state.
     */
    @Override
    public void onClick(View v) {
        if (isSelected()) {
            select(false);
        } else {
            select(true);
        }
        if(mListener != null){
            mListener.onContentPicked(this, isSelected());
        }
    }

    public void select(boolean select) {
        setSelected(select);
        if (select) {
            setTextColor(mPickedColor);
        } else {
            setTextColor(mNormalColor);
        }
    }


}
