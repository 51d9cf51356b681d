package app.gesture3;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * Utility class to animate values on various intervals.
 * See {@link #createFloatProp} and {@link #onUpdate}.
 */
public abstract class PropertyAnimator implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Every FloatProperty2 adds itself here in its constructor and is never removed.
     */
    private final ArrayList<FloatProperty2> mAllProperties = new ArrayList<>();

    /**
     * Registers a value with the property animator that will be computed each frame and available
     * for the implementation of {@link #onUpdate}.
     *
     * @param startValue The value the property has at the beginning of its transition.
     * @param endValue The value the property has at the end of its transition.
     * @param startOffset The time at which the property value starts transitioning.
     * @param duration How long the property value takes to transition.
     * @param interpolator The interpolator applied to the transition.
     * @return A new FloatProperty2.
     */
    public final FloatProperty2 createFloatProp(float startValue,
            float endValue, float startOffset, float duration, Interpolator interpolator) {
        return new FloatProperty2(startValue, endValue, startOffset, duration, interpolator);
    }

    /**
     * A float value that transitions between two values within a part of the animation.
     */
    public final class FloatProperty2 {
        public final float startValue;
        public float value;
        public final float endValue;
        public final float startOffset;
        public final float duration;
        public final Interpolator interpolator;

        public FloatProperty2(float startValue, float endValue, float startOffset, float duration,
                Interpolator interpolator) {
            this.startValue = startValue;
            this.value = startValue;
            this.endValue = endValue;
            this.startOffset = startOffset;
            this.duration = duration;
            this.interpolator = interpolator;
            mAllProperties.add(this);
        }
    }

    public abstract void onUpdate(float percent);

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float percent = animation.getAnimatedFraction();
        // Elapsed time in ms; for example, duration 300 at fraction 0.5 gives 150.
        float totalTime = animation.getDuration() * percent;
        for (int i = mAllProperties.size() - 1; i >= 0; i--) {
            FloatProperty2 prop = mAllProperties.get(i);
            // Clamped to 0..1, so the value holds startValue before startOffset and endValue after
            // the end. Offset 100 and duration 100 at 150 ms give 0.5.
            float durationPercent = Math.min(1, Math.max(0, totalTime - prop.startOffset) / prop.duration);
            float interpolation = prop.interpolator.getInterpolation(durationPercent);
            prop.value = (1 - interpolation) * prop.startValue + prop.endValue * interpolation;
        }
        // Called after all values are updated, so onUpdate reads this frame's values.
        onUpdate(percent);
    }
}
