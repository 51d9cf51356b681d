// Stand-in for androidx.databinding.adapters.ListenerUtil (databinding-adapters): remembers the listener
// a binding adapter last put on a view, so the next call can remove it.
package androidx.databinding.adapters;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class ListenerUtil {
    private static final Map<View, Object> LISTENERS = new WeakHashMap<>();

    private ListenerUtil() {
    }

    /** Stores listener for view and returns the one stored before (or null). */
    @SuppressWarnings("unchecked")
    public static <T> T trackListener(View view, T listener) {
        synchronized (LISTENERS) {
            if (listener == null) {
                return (T) LISTENERS.remove(view);
            }
            return (T) LISTENERS.put(view, listener);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getListener(View view) {
        synchronized (LISTENERS) {
            return (T) LISTENERS.get(view);
        }
    }
}
