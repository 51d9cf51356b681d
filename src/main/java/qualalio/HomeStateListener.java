package qualalio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ch.android.launcher.instructions.animation.SwipeUpOverlayView;

/** Written from its caller: listens to the swipe-up hint's drawer bounce; when it ends the drawer is back at rest. */
public final class HomeStateListener extends AnimatorListenerAdapter {
    private final SwipeUpOverlayView view;

    public HomeStateListener(SwipeUpOverlayView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.launcher.getAllAppsController().setProgress(
                view.launcher.getStateManager().getState().getVerticalProgress(view.launcher));
    }
}
