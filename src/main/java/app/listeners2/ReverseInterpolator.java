/*
 * Plays a path interpolator backwards in time by evaluating it at one minus the input, so input
 * 0.25 reads the curve at 0.75.
 */
package app.listeners2;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class ReverseInterpolator implements Interpolator {

    public final Interpolator interpolator;

    public ReverseInterpolator(PathInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public final float getInterpolation(float paramFloat) {
        return interpolator.getInterpolation(1 - paramFloat);
    }
}
