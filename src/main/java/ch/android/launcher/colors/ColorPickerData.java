package ch.android.launcher.colors;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.android.launcher3.R;

/**
 * The launcher's colours. A resolver key names a colour in the default preferences (when unset, the accent
 * key's is R.color.default_accent and the others' white); the listeners registered for a key hear its colour
 * at once and again each time the preference changes.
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

    /** A colour offered by the colour picker. */
    public abstract static class ColorItem {
        /** A colour given by its string form ("#AARRGGBB"), which [resolve] turns into the colour. */
        public static class ColorEntry extends ColorItem {
            public final String value;
            public final ColorPickerData picker;
            private final kotlin.jvm.functions.Function1<String, Integer> resolve;

            public ColorEntry(String value, ColorPickerData picker,
                    kotlin.jvm.functions.Function1<String, Integer> resolve, String label, int flags) {
                this.value = value;
                this.picker = picker;
                this.resolve = resolve;
            }

            public int getColor() {
                return resolve.invoke(value);
            }

            @Override
            public String toString() {
                return value;
            }
        }
    }

    /** The colour chosen for a resolver key; a chosen colour is stored from its string form. */
    public static class ColorSelectionViewModel {
        private final ColorPickerData picker;
        private final String key;

        public ColorSelectionViewModel(ColorPickerData picker, String key) {
            this.picker = picker;
            this.key = key;
        }

        public String getColorItem() {
            return String.format("#%08X", picker.getResolver(key).resolveColor());
        }

        public void setColorItem(String item) {
            PreferenceManager.getDefaultSharedPreferences(picker.context).edit()
                    .putInt(key, ColorHelper.create(picker, item).getColor()).apply();
        }
    }

    public static final ResolverManager resolverManager = new ResolverManager();
    /** The same registry under the name the preference widgets use. */
    public static final ResolverManager manager = resolverManager;

    public static class ResolverManager {
        private ColorResolvers instance;

        public synchronized ColorResolvers getInstance(Context context) {
            Context app = context.getApplicationContext();
            if (instance == null || instance.getContext() != app) instance = new ColorResolvers(app);
            return instance;
        }
    }

    private final Context context;

    private ColorPickerData(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ColorPickerData getInstance(Context context) {
        return new ColorPickerData(context);
    }

    /** The colour of the resolver key pref_accentColorResolver. */
    public int getAccentColor() {
        return getResolver("pref_accentColorResolver").resolveColor();
    }

    public int accentColor() {
        return getAccentColor();
    }

    /** The colour of a resolver key that has none chosen. */
    static int defaultColor(Context context, String key) {
        return "pref_accentColorResolver".equals(key) ? ContextCompat.getColor(context, R.color.default_accent) : Color.WHITE;
    }

    public ColorResolver getResolver(String key) {
        return new ColorResolver(context, key);
    }

    /** The colour that a resolver key names now. */
    public static class ColorResolver {
        private final Context context;
        private final String key;

        ColorResolver(Context context, String key) {
            this.context = context;
            this.key = key;
        }

        public int resolveColor() {
            return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultColor(context, key));
        }
    }
}
