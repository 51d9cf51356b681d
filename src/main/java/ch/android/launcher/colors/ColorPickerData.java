package ch.android.launcher.colors;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher's colours. A resolver key names a colour in the default preferences (white when unset);
 * the listeners registered for a key hear its colour at once and again each time the preference changes.
 */
public class ColorPickerData {

    public interface ColorChangeListener {
        void onColorChange(ColorChangeEvent event);
    }

    public static class ColorChangeEvent {
        public final String key;
        public final int color;

        public ColorChangeEvent(String key, int color) {
            this.key = key;
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    public static final ResolverManager resolverManager = new ResolverManager();

    public static class ResolverManager {
        private Resolvers instance;

        public synchronized Resolvers getInstance(Context context) {
            if (instance == null) instance = new Resolvers(context.getApplicationContext());
            return instance;
        }
    }

    public static class Resolvers implements SharedPreferences.OnSharedPreferenceChangeListener {
        private final SharedPreferences prefs;
        private final Map<String, List<ColorChangeListener>> listeners = new HashMap<>();

        Resolvers(Context context) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.registerOnSharedPreferenceChangeListener(this);
        }

        public void register(ColorChangeListener listener, String... keys) {
            for (String key : keys) {
                List<ColorChangeListener> list = listeners.get(key);
                if (list == null) listeners.put(key, list = new ArrayList<>());
                list.add(listener);
                listener.onColorChange(new ColorChangeEvent(key, prefs.getInt(key, Color.WHITE)));
            }
        }

        public void unregister(ColorChangeListener listener, String... keys) {
            for (String key : keys) {
                List<ColorChangeListener> list = listeners.get(key);
                if (list != null) list.remove(listener);
            }
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            List<ColorChangeListener> list = listeners.get(key);
            if (list == null) return;
            ColorChangeEvent event = new ColorChangeEvent(key, sharedPreferences.getInt(key, Color.WHITE));
            for (ColorChangeListener listener : new ArrayList<>(list)) listener.onColorChange(event);
        }
    }
}
