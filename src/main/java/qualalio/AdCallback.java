package qualalio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ch.android.launcher.instructions.animation.SwipeUpOverlayView;

/** Written from its caller: shows the swipe-up hint's text when its first bounce starts. */
public final class AdCallback extends AnimatorListenerAdapter {
    private final SwipeUpOverlayView view;

    public AdCallback(SwipeUpOverlayView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.container.setVisibility(View.VISIBLE);
    }
}
