package com.android.launcher3.allapps;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Written from its caller (SwipeUpOverlayView): the app drawer's vertical progress, 1 closed and 0
 * open, which the swipe-up hint bounces. This launcher draws no drawer panel from it.
 */
public class AllAppsTransitionController {
    private float mProgress = 1f;
    private final AnimatorListenerAdapter mProgressAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
        }
    };

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        mProgress = progress;
    }

    /** Lets the controller follow an animation of its progress. */
    public Animator.AnimatorListener getProgressAnimatorListener() {
        return mProgressAnimatorListener;
    }
}
