package app.gesture3;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Holds a motion event consumer together with buffered motion events.
 */
public final class TouchEventHolder {
    /**
     * There is no constructor; every field stays null until assigned directly.
     */
    public MotionEvent event;

    public ArrayList<MotionEvent> events;

    public Consumer<MotionEvent> consumer;
}
