/*
 * Flips a path interpolator's output to one minus the wrapped value, so a curve value of 0.2
 * becomes 0.8 and progress runs from 1 down to 0.
 */
package app.listeners2;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class InvertedInterpolator implements Interpolator {

  public final Interpolator interpolator;

  public InvertedInterpolator(PathInterpolator interpolator) {
    this.interpolator = interpolator;
  }

  @Override
  public final float getInterpolation(float paramFloat2) {
    return 1.0f - interpolator.getInterpolation(paramFloat2);
  }
}
