package app.progress;

import android.graphics.drawable.Drawable;

import animation.ValueAnimation;

/**
 * Written from its caller (ProgressListener): a drawable's visibility, shown while its animation's
 * value is 1; the listener keeps {@link #visible} in step with the animation.
 */
public final class RecurrenceGenerator {
    public final Drawable drawable;
    public final ValueAnimation visibilityAnimation = new ValueAnimation();
    public boolean visible;

    public RecurrenceGenerator(Drawable drawable) {
        this.drawable = drawable;
        visibilityAnimation.addUpdateListener(new ProgressListener(this));
    }
}
