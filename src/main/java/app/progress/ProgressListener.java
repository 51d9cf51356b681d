/*
 * Keeps a RecurrenceGenerator's visible flag in step with its visibility animation, recomputing
 * the flag on every animation update.
 */
package app.progress;

import animation.ValueAnimation;

public final class ProgressListener implements ValueAnimation.UpdateListener {
    public final RecurrenceGenerator generator;

    public ProgressListener(RecurrenceGenerator recurrenceGenerator) {
        this.generator = recurrenceGenerator;
    }

    @Override
    public final void onValueChanged() {
        boolean z = false;
        RecurrenceGenerator recurrenceGenerator = this.generator;
        // Visible only while the animated value is exactly 1
        if (recurrenceGenerator.visibilityAnimation.getValue() == 1.0f) {
            z = true;
        }
        // Invalidating only when the flag flips avoids needless redraws: values 0.3 then 0.7 both
        // give false and trigger nothing, while reaching 1.0 sets true and redraws once.
        if (z != recurrenceGenerator.visible) {
            recurrenceGenerator.visible = z;
            recurrenceGenerator.drawable.invalidateSelf();
        }
    }
}
