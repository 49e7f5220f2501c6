/*
 * Builds its children in code inside a RelativeLayout: a 48 dp square back icon on the left, an
 * optional left text at the same spot, a centred title, a right icon and a right text sharing the
 * right edge, and a 1 px divider at the bottom. Every child but the divider goes through addChild,
 * so one onClick serves them all and turns the view into an index for the listener. Setting the
 * right text or icon also makes it visible. The left text shows only through setTvLeftVisibility.
 */
package com.lenovo.danale.camera.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.danale.camera.R;

/**
 * Title bar of every screen: back icon and text on the left, a title in the middle, an icon and a
 * text on the right, a divider below. Clicks are reported by index: 0 left icon, 1 title, 2 right
 * icon, 3 right text, 4 left text.
 */
public class SimpleToolbar extends RelativeLayout implements View.OnClickListener {

    public interface OnToolbarActionsClickListener {
        void onToolbarActionsClick(int which, View view);
    }

    private final ImageView ivLeft;
    private final TextView tvLeft;
    private final TextView tvMiddle;
    private final ImageView ivRight;
    private final TextView tvRight;
    private final View divider;
    private OnToolbarActionsClickListener listener;

    public SimpleToolbar(Context context) {
        this(context, null);
    }

    public SimpleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp in pixels. It serves as the bar height, the icon squares and the divider's offset.
        int height = dp(48);
        setMinimumHeight(height);
        setBackgroundColor(Color.WHITE);

        ivLeft = new ImageView(context);
        ivLeft.setImageResource(R.drawable.title_back);
        ivLeft.setScaleType(ImageView.ScaleType.CENTER);
        // A square touch target the height of the bar; CENTER draws the icon unscaled in the
        // middle.
        LayoutParams lp = new LayoutParams(height, height);
        lp.addRule(ALIGN_PARENT_LEFT);
        addChild(ivLeft, lp);

        tvLeft = text(context, 15);
        tvLeft.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        lp.addRule(ALIGN_PARENT_LEFT);
        // Aligned left like ivLeft, so the two overlap when both are visible.
        lp.leftMargin = dp(12);
        addChild(tvLeft, lp);

        tvMiddle = text(context, 17);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        lp.addRule(CENTER_HORIZONTAL);
        addChild(tvMiddle, lp);

        ivRight = new ImageView(context);
        ivRight.setScaleType(ImageView.ScaleType.CENTER);
        ivRight.setVisibility(GONE);
        lp = new LayoutParams(height, height);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addChild(ivRight, lp);

        tvRight = text(context, 15);
        tvRight.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        // Shares the right edge with ivRight, so they overlap when both are visible.
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.rightMargin = dp(12);
        addChild(tvRight, lp);

        divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
        // The height 1 is raw pixels, not dp. A top margin of height - 1 puts the divider on the
        // last pixel row of the 48 dp bar.
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lp.topMargin = height - 1;
        // Added with addView rather than addChild, so the divider gets no click listener.
        addView(divider, lp);
    }

    private TextView text(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.BLACK);
        return tv;
    }

    private void addChild(View child, LayoutParams lp) {
        child.setOnClickListener(this);
        addView(child, lp);
    }

    private int dp(int dp) {
        // applyDimension returns a float that the cast truncates. At density 2.625, 48 dp is 126
        // px, and 12 dp is 31.5, which becomes 31.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Any other registered view falls to 4, and among those only tvLeft remains.
        int which = v == ivLeft ? 0 : v == tvMiddle ? 1 : v == ivRight ? 2 : v == tvRight ? 3 : 4;
        listener.onToolbarActionsClick(which, v);
    }

    public void setOnToolbarActionsClickListener(OnToolbarActionsClickListener listener) {
        this.listener = listener;
    }

    public void setMiddleText(String text) {
        tvMiddle.setText(text);
    }

    /**
     * color is a packed ARGB int, not a resource ID.
     */
    public void setMiddleText(String text, int color) {
        tvMiddle.setText(text);
        tvMiddle.setTextColor(color);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(VISIBLE);
    }

    public void setRightText(String text, int color) {
        setRightText(text);
        tvRight.setTextColor(color);
    }

    public void setRightTextVisibility(int visibility) {
        tvRight.setVisibility(visibility);
    }

    public void setRightIcon(int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(VISIBLE);
    }

    /**
     * Does not change visibility, so an icon hidden through setIvLeftVisibility stays hidden.
     */
    public void setLeftIcon(int resId) {
        ivLeft.setImageResource(resId);
    }

    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    public void setIvLeftVisibility(int visibility) {
        ivLeft.setVisibility(visibility);
    }

    public void setTvLeftVisibility(int visibility) {
        tvLeft.setVisibility(visibility);
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }
}
