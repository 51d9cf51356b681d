package app.gesture3;

import android.content.Context;
import android.content.res.Resources;

import com.android.launcher3.Alarm;
import com.android.launcher3.R;
import com.android.launcher3.compat.AccessibilityManagerCompat;

/**
 * Determines when the speed of a stream of position samples slows down enough to be
 * considered a "pause".
 *
 * See {@link #onMotionSample} as to how you should feed this class position values.
 */
public final class MotionPauseDetector {
    /**
     * Null until the first sample after construction or reset.
     */
    public Long previousTimestamp = null;
    public Float previousValue = null;
    public Float previousSpeed = null;
    public Float initialValue = null;
    public PauseListener pauseListener;
    /**
     * Set on the first pause; disables the 60% slowdown rule until reset.
     */
    public boolean pauseSpeedLatched;
    public boolean paused;
    public final Context context;
    public final float verySlowSpeed;
    public final float slowSpeed;
    public final float somewhatFastSpeed;
    public final float fastSpeed;
    public final Alarm alarm;
    public boolean disabled;

    /** Whether we're looking for long pauses instead of the default (short pauses). */
    public final boolean longPauseMode;
    public long pauseStartTime;

    /**
     * We use the speed between two points (over time) to determine if the object is "slow" or
     * paused.
     */
    public MotionPauseDetector(Context context, boolean longPauseMode) {
        this.context = context;
        Resources resources = context.getResources();
        verySlowSpeed = resources.getDimension(R.dimen.motion_pause_detector_speed_very_slow);
        slowSpeed = resources.getDimension(R.dimen.motion_pause_detector_speed_slow);
        somewhatFastSpeed = resources.getDimension(R.dimen.motion_pause_detector_speed_somewhat_fast);
        fastSpeed = resources.getDimension(R.dimen.motion_pause_detector_speed_fast);

        alarm = new Alarm();
        // No sample within the trigger delay forces a pause.
        alarm.setOnAlarmListener(a -> setPaused(true));
        this.longPauseMode = longPauseMode;
    }

    /**
     * Feed this detector with all the values you have to determine pausing.
     * The paused state is updated through {@link #setPaused(boolean)}.
     */
    public final void onMotionSample(float value, long timestamp) {
        if (initialValue == null) {
            initialValue = value;
        }
        // Re-armed on every sample, with 400 ms in long pause mode and 300 ms otherwise.
        final long pauseTriggerDelay = longPauseMode ? 400 : 300;
        alarm.setAlarm(pauseTriggerDelay);

        if (previousTimestamp != null && previousValue != null) {
            long timeDelta = timestamp - previousTimestamp;
            // Equal or reversed timestamps would divide by zero or flip the speed sign, so 1 ms is
            // used instead.
            if (timeDelta <= 0) {
                timeDelta = 1;
            }
            // Example: moving 30 units in 10 ms gives a speed of 3.
            final float speed = (value - previousValue) / timeDelta;  // Value units/ms

            // A pause decision needs a previous speed, so the first one is made on the third
            // sample.
            if (previousSpeed != null) {
                // Get rid of the old sign of the speed as we may have to compare their magnitudes
                final float x = Math.abs(speed); // the speed we want to inspect
                final float px = Math.abs(previousSpeed); // the previous speed

                boolean pause = false;

                if (paused) {
                    // Stay paused while either speed is below the fast speed
                    pause = x < fastSpeed || px < fastSpeed;
                } else if ((speed < 0) == (previousSpeed < 0)) {
                    // A sign change never counts as a pause.
                    boolean isSlow = x < verySlowSpeed && px < verySlowSpeed;

                    // Before a pause has been detected, a dramatic slowdown below the
                    // somewhat fast speed also counts as slow.
                    if (!isSlow && !pauseSpeedLatched) {
                        // Example: previous speed 2.0 and current 1.1, which is below 1.2, count
                        // as slow if also below somewhatFastSpeed.
                        isSlow = x < (0.6f /* 60% */ * px) && x < somewhatFastSpeed;
                    }

                    if (!longPauseMode) {
                        pause = isSlow;
                    } else if (!(x < slowSpeed)) {
                        // Reset the pause start on a fast value
                        pauseStartTime = 0;
                    } else {
                        // Zero marks that no slow run is in progress.
                        if (pauseStartTime == 0) {
                            pauseStartTime = timestamp;
                        }
                        // Pause only once the slow motion lasts the trigger delay
                        pause = timestamp - pauseStartTime >= pauseTriggerDelay;
                    }
                }

                setPaused(pause);
            }

            previousSpeed = speed;
        }

        previousTimestamp = timestamp;
        previousValue = value;
    }

    /**
     * Stop detecting pauses and clear various flags and previous values.
     * This resets the class to help establish a new baseline of measurements.
     */
    public final void reset() {
        previousTimestamp = null;
        previousValue = null;
        previousSpeed = null;
        initialValue = null;
        // The listener is cleared too, so callers must set it again after reset.
        pauseListener = null;
        pauseSpeedLatched = false;
        paused = false;
        pauseStartTime = 0L;
        alarm.cancelAlarm();
    }

    public final void setPaused(boolean paused) {
        // When disabled, every request becomes false, so a paused detector is unpaused on the next
        // call.
        if (disabled) {
            paused = false;
        }
        if (this.paused != paused) {
            this.paused = paused;

            if (this.paused) {
                AccessibilityManagerCompat.sendPauseDetectedEventToTest(context);
                pauseSpeedLatched = true;
            }

            // The listener hears only actual changes, not repeated values.
            if (pauseListener != null) {
                pauseListener.onPauseChanged(this.paused);
            }
        }
    }

    /** Notified when the paused state changes. */
    public interface PauseListener {
        void onPauseChanged(boolean isPaused);
    }
}
