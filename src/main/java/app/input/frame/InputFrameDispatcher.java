/*
 * Delivers queued MotionEvents to a consumer once per input frame, using two queues that take
 * turns plus a separate queue used when the calling Choreographer is not the frame one. The
 * constructor posts flushPendingEvents as an input-frame callback on the given Choreographer. Each
 * flush takes the outer lock and then the queues monitor. It picks the queue to drain under both,
 * then drains it under the outer lock only.
 */
package app.input.frame;

import android.view.Choreographer;
import android.view.MotionEvent;

import com.android.systemui.shared.system.ChoreographerCompat;

import java.util.ArrayList;
import java.util.function.Consumer;

import app.integration.InputEventConsumer;

public final class InputFrameDispatcher {
    public final Choreographer choreographer;
    public final MotionEventQueue unbufferedQueue = new MotionEventQueue();
    /**
     * Double buffer indexed by activeIndex; only the queue at activeIndex is drained when the
     * frame Choreographer flushes.
     */
    public final MotionEventQueue[] queues = new MotionEventQueue[] {
            new MotionEventQueue(),
            new MotionEventQueue()
    };
    public final Object lock = new Object();
    public final Consumer<MotionEvent> consumer;
    public Runnable frameCallback;
    public int activeIndex = 0;
    public Choreographer scheduledChoreographer;
    public Choreographer frameChoreographer;

    public InputFrameDispatcher(Choreographer choreographer, InputEventConsumer consumer) {
        Runnable frameCallback = () -> flushPendingEvents(choreographer);
        this.choreographer = choreographer;
        this.consumer = consumer;
        frameChoreographer = choreographer;
        this.frameCallback = frameCallback;

        // Same nesting order as flushPendingEvents, lock first and then queues; keeping one order
        // avoids two threads each holding one monitor.
        synchronized (lock) {
            synchronized (queues) {
                scheduledChoreographer = null;
                frameChoreographer = choreographer;
                this.frameCallback = frameCallback;
                ChoreographerCompat.postInputFrame(choreographer, frameCallback);
            }
        }
    }

    public final void flushPendingEvents(Choreographer choreographer) {
        synchronized (lock) {
            MotionEventQueue queue;
            synchronized (queues) {
                // A call from any Choreographer other than the one registered for frames drains
                // unbufferedQueue and leaves activeIndex unchanged.
                if (choreographer != frameChoreographer) {
                    queue = this.unbufferedQueue;
                } else {
                    // swap the double-buffered queues for the current frame
                    int activeIndex = this.activeIndex;
                    // XOR with 1 flips between the two slots, so index 0 becomes 1 and index 1
                    // becomes 0.
                    int inactiveIndex = this.activeIndex ^ 1;
                    queue = queues[activeIndex];
                    this.activeIndex = inactiveIndex;
                }
            }

            // Size is read once before the loop. Each event is recycled right after the consumer
            // returns, so the consumer must not keep a reference to it.
            for (int i = 0, size = queue.size(); i < size; i++) {
                MotionEvent e = queue.get(i);
                consumer.accept(e);
                e.recycle();
            }
            queue.clear();
        }
    }

    public static final class MotionEventQueue extends ArrayList<MotionEvent> {
        public MotionEventQueue() {
            // Starts with room for four events before the backing array has to grow.
            super(4);
        }
    }
}
