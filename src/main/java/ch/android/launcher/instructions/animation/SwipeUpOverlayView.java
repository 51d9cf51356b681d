/*
 * Shows a floating overlay on the launcher home screen that bobs a container up and down and, when
 * an all-apps controller exists, bounces the all-apps progress. Attaching starts the animations
 * and detaching ends them. A touch opens all apps and closes the overlay, and the state listener
 * also closes it on any state transition. Closing restores the all-apps progress, unregisters the
 * listener and removes the view from the drag layer.
 */
package ch.android.launcher.instructions.animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.launcher3.AbstractFloatingView;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherState;
import com.android.launcher3.LauncherStateManager;
import com.android.launcher3.R;
import com.android.launcher3.allapps.AllAppsTransitionController;
import com.android.launcher3.userevent.nano.LauncherLogProto;

import qualalio.AdCallback;
import qualalio.HomeStateListener;

import java.util.Objects;

public final class SwipeUpOverlayView extends AbstractFloatingView {
    /**
     * Null when the launcher had no all-apps controller at construction, so attach and detach both
     * check it.
     */
    public Animator bounceAnimator;
    public ConstraintLayout container;
    public AnimatorSet animatorSet;
    public final Launcher launcher;
    /**
     * Cleared by onBackPressed so later touches close the overlay without opening all apps.
     */
    public Boolean canGoToAllApps = Boolean.TRUE;
    public final LauncherStateManager.StateListener stateListener = new LauncherStateManager.StateListener() {
        @Override
        public final void onStateTransitionComplete(LauncherState state) {
        }

        @Override
        public final void onStateTransitionStart(LauncherState state) {
            // Any launcher state change dismisses the overlay
            SwipeUpOverlayView.this.handleClose(false);
        }
    };

    /**
     * Gives an animator that targets this object getProgress and setProgress accessors over the
     * all-apps controller; offset is always 0, so setProgress(0.9f) passes 0.9f straight through.
     */
    public static class VerticalProgressWrapper {
        public final AllAppsTransitionController controller;
        public final float offset;


        public VerticalProgressWrapper(AllAppsTransitionController controller) {
            this.controller = controller;
            this.offset = 0;
        }

        public float getProgress() {
            return controller.getProgress() + offset;
        }

        public void setProgress(float progress) {
            final float adjusted = progress - offset;
            controller.setProgress(adjusted);
        }
    }

    public SwipeUpOverlayView(Context context) {
        super(context, null, 0);
        launcher = Launcher.getLauncher(context);

        // Type mask 8192 finds an overlay of this kind that is already open; closing it first
        // keeps only one on screen.
        AbstractFloatingView topOpenView = getOpenView(launcher, 8192);
        if (topOpenView instanceof SwipeUpOverlayView) {
            topOpenView.close(false);
        }

        inflate(context, R.layout.overlay_view_swipe_up, this);

        Objects.toString(this.launcher.getAllAppsController());

        if (this.launcher.getAllAppsController() != null) {
            final AllAppsTransitionController controller = launcher.getAllAppsController();
            bounceAnimator = AnimatorInflater.loadAnimator(launcher, R.animator.plus_one_bounce_animator);
            bounceAnimator.setTarget(new VerticalProgressWrapper(controller));

            bounceAnimator.addListener(new HomeStateListener(this));
            Objects.toString(controller.getProgressAnimatorListener());
            bounceAnimator.addListener(controller.getProgressAnimatorListener());
        }

        TextView titleView = findViewById(androidx.media.R.id.title);
        container = findViewById(R.id.container);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        // The bottom margin equals the hotseat's measured height so the container sits above the
        // hotseat; it is 0 if the hotseat has not been measured yet.
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, launcher.getWorkspace().getHotseat().getMeasuredHeight());
        container.setLayoutParams(params);


        // Each animator starts from the current translation; repeat count 5 in REVERSE mode gives
        // six 600 ms passes ending where it began, so up-and-back three times, then down-and-back
        // three times, about 7.2 s.
        ObjectAnimator goUpAnimator = ObjectAnimator.ofFloat(container, View.TRANSLATION_Y, -100);
        ObjectAnimator goDownAnimator = ObjectAnimator.ofFloat(container, View.TRANSLATION_Y, 100);

        goUpAnimator.setRepeatCount(5);
        goUpAnimator.setRepeatMode(ValueAnimator.REVERSE);
        goDownAnimator.setRepeatCount(5);
        goDownAnimator.setRepeatMode(ValueAnimator.REVERSE);

        Interpolator interpolator = AnimationUtils.loadInterpolator(launcher, R.interpolator.disco_bounce);
        goUpAnimator.setInterpolator(interpolator);
        goDownAnimator.setInterpolator(interpolator);

        goUpAnimator.addListener(new AdCallback(this));


        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(goUpAnimator, goDownAnimator);

        goUpAnimator.setDuration(600);
        goDownAnimator.setDuration(600);

        if (launcher.getStateManager() != null) {
            launcher.getStateManager().addStateListener(this.stateListener);
        }
    }


    /**
     * With z true, this only posts a LauncherActionTask after 50 ms and returns without a view.
     * Otherwise it builds a full-screen overlay (-1 is MATCH_PARENT), marks it open before adding
     * it so handleClose will act on it, and records animation 8192 as shown.
     */
    public static void showForHomeIfNeeded(Launcher launcher, boolean z) {

        if (z) {
            new Handler().postDelayed(new app.launcher.actions.LauncherActionTask(launcher, 1), 50L);

            return;
        }
        SwipeUpOverlayView swipeUpOverlayView = new SwipeUpOverlayView(launcher);
        swipeUpOverlayView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        Launcher viewLauncher = swipeUpOverlayView.launcher;
        if (viewLauncher != null) {
            swipeUpOverlayView.mIsOpen = true;
            viewLauncher.getDragLayer().addView(swipeUpOverlayView);

            viewLauncher.getQualaLioManager().markAnimationShown(8192);
        }
    }

    /**
     * Animations start only once the view is attached, so constructing the view alone animates
     * nothing.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        animatorSet.start();
        if (bounceAnimator != null) {
            bounceAnimator.start();
        }
    }

    public final void goToAllApps() {
        if (this.canGoToAllApps) {
            this.launcher.getStateManager().goToState(LauncherState.ALL_APPS, true);
        }
    }

    @Override
    public final void handleClose(boolean z) {
        // mIsOpen is cleared before teardown, so repeat calls return here; when a touch's
        // goToAllApps starts a state transition, stateListener closes the view first and the
        // explicit handleClose that follows does nothing.
        if (!this.mIsOpen) {
            return;
        }
        Launcher checkedLauncher = this.launcher;

        // If a manager is missing, the method returns with mIsOpen still true and the view left
        // attached.
        if (checkedLauncher == null || checkedLauncher.getStateManager() == null || this.launcher.getQualaLioManager() == null) {
            return;
        }
        this.mIsOpen = false;
        Launcher progressLauncher = this.launcher;

        // Resets the all-apps progress to the current state's vertical progress, undoing any
        // displacement the bounce animator left.
        progressLauncher.getAllAppsController().setProgress(progressLauncher.getStateManager().getState().getVerticalProgress(progressLauncher));
        Launcher stateLauncher = this.launcher;
        stateLauncher.getStateManager().removeStateListener(this.stateListener);
        Launcher layerLauncher = this.launcher;
        // Removing the view detaches it, which runs onDetachedFromWindow and ends any running
        // animations.
        layerLauncher.getDragLayer().removeView(this);

        Objects.toString(AbstractFloatingView.getTopOpenView(this.launcher));

    }

    @Override
    public final boolean onBackPressed() {
        this.canGoToAllApps = Boolean.FALSE;

        super.onBackPressed();
        return false;
    }

    /**
     * Matches any mask containing bit 8192: 8193 returns true, 1 returns false.
     */
    @Override
    public final boolean isOfType(int i2) {
        return (i2 & 8192) != 0;
    }

    @Override
    public final boolean onControllerInterceptTouchEvent(MotionEvent ev) {
        goToAllApps();
        handleClose(false);
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        this.goToAllApps();
        this.handleClose(false);
        return false;
    }

    @Override
    public final void logActionCommand(LauncherLogProto.Action.Command command) {
    }

    /**
     * end() jumps each animation to its final value and notifies its end listeners, leaving the
     * container at rest.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (bounceAnimator != null && bounceAnimator.isRunning()) {
            bounceAnimator.end();
        }
        if (animatorSet.isRunning()) {
            animatorSet.end();
        }
    }
}
