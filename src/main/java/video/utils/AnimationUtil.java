/*
 * Three static helpers, each starting a 300 ms animation on the given view. The two menu helpers
 * differ in how they handle visibility. The view-animation one sets visibility before it moves.
 * The animator one always makes the view visible and leaves hiding to the caller's listener.
 */
package video.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Slide-in/out of the video menus and the pop of the snapshot thumbnail. Edge: 0 top, 1 bottom,
 * 2 right.
 */
public class AnimationUtil {

    private static final int DURATION = 300;

    /**
     * Shows the menu sliding in from its edge, or hides it; a menu already in the wanted state is
     * left alone. The visibility changes at once.
     */
    public static void switchVideoMenuByAnimation(Context context, View view, boolean show, int edge) {
        boolean visible = view.getVisibility() == View.VISIBLE;
        if (show == visible) {
            return;
        }
        // Offsets are fractions of the view's own size. Edge 0 gives y = -1 (one height above),
        // edge 1 gives y = 1, and edge 2 gives x = 1 (one width to the right). Any other edge
        // gives 0, 0, so the view changes state without moving.
        float x = edge == 2 ? 1f : 0f;
        float y = edge == 0 ? -1f : edge == 1 ? 1f : 0f;
        TranslateAnimation animation = show
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, y, Animation.RELATIVE_TO_SELF, 0f)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, x,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, y);
        animation.setDuration(DURATION);
        // Hiding sets GONE before the slide starts, so the view's space is freed at once.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        view.startAnimation(animation);
    }

    /**
     * Shows the snapshot thumbnail with a short pop (scale down from 1.5 while fading in).
     */
    public static void doSnapshotAnimation(View view) {
        view.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1.5f, 1f, 1.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0.3f, 1f));
        set.setDuration(DURATION);
        view.startAnimation(set);
    }

    /**
     * Slides the menu in or out with an animator, so the caller can follow each frame.
     */
    public static void switchVideoMenuByObjectAnimation(Context context, final View view, final boolean show, int edge,
                                                        ValueAnimator.AnimatorUpdateListener updateListener,
                                                        Animator.AnimatorListener listener) {
        String property = edge == 2 ? "translationX" : "translationY";
        // Distances are read at call time, so a view not yet laid out has size 0 and does not
        // move. For edge 2 and a width of 300, the view slides between translationX 300 and 0.
        float size = edge == 2 ? view.getWidth() : edge == 0 ? -view.getHeight() : view.getHeight();
        ObjectAnimator animator = show
                ? ObjectAnimator.ofFloat(view, property, size, 0f)
                : ObjectAnimator.ofFloat(view, property, 0f, size);
        animator.setDuration(DURATION);
        if (updateListener != null) {
            animator.addUpdateListener(updateListener);
        }
        if (listener != null) {
            animator.addListener(listener);
        }
        // The view is made visible even when hiding, so the slide out is drawn. It ends off its
        // edge still VISIBLE unless the listener hides it.
        view.setVisibility(View.VISIBLE);
        animator.start();
    }
}
