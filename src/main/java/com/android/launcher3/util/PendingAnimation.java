package com.android.launcher3.util;

import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.function.Consumer;

/** An animation set that is about to run, with listeners told how it ended. */
public class PendingAnimation {
    private final ArrayList<Consumer<OnEndListener>> mEndListeners = new ArrayList<>();
    public final AnimatorSet anim;

    public PendingAnimation(AnimatorSet anim) {
        this.anim = anim;
    }

    /** Tells every end listener once, then forgets them. */
    public void finish(boolean isSuccess, int logAction) {
        for (Consumer<OnEndListener> listener : mEndListeners) {
            listener.accept(new OnEndListener(isSuccess, logAction));
        }
        mEndListeners.clear();
    }

    public void addEndListener(Consumer<OnEndListener> listener) {
        mEndListeners.add(listener);
    }

    /** How the animation ended: played through or not, and the touch that started it. */
    public static class OnEndListener {
        public final boolean isSuccess;
        public final int logAction;

        public OnEndListener(boolean isSuccess, int logAction) {
            this.isSuccess = isSuccess;
            this.logAction = logAction;
        }
    }
}
