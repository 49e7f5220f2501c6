// Stand-in for com.zrk.fisheye.util.SimpleAnimatorListener (library not served by any registry): an
// Animator.AnimatorListener whose callbacks do nothing, so callers override only the ones they need.
package com.zrk.fisheye.util;

import android.animation.Animator;

public class SimpleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
