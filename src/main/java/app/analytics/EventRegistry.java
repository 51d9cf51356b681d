/*
 * Process-wide singleton holding the list of event senders.
 */
package app.analytics;

import java.util.ArrayList;

public final class EventRegistry {
    public static final EventRegistry INSTANCE = new EventRegistry();
    public final ArrayList<EventSender> listeners = new ArrayList<>();

    /**
     * Returns the shared list itself, so changes made by callers are seen by every user.
     */
    public static ArrayList<EventSender> getListeners() {
        return INSTANCE.listeners;
    }
}
