package ch.android.launcher.colors

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * The resolver keys' listeners: a key names a colour in the default preferences (ColorPickerData.defaultColor when unset);
 * a listener registered for a key hears its colour at once and again each time the preference changes.
 */
class ColorResolvers(val context: Context) : SharedPreferences.OnSharedPreferenceChangeListener {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    private val listeners = HashMap<String, MutableList<ColorPickerData.ColorChangeListener>>()

    init {
        prefs.registerOnSharedPreferenceChangeListener(this)
    }

    fun register(listener: ColorPickerData.ColorChangeListener, key: String) {
        listeners.getOrPut(key) { ArrayList() }.add(listener)
        listener.onColorChange(ColorPickerData.ColorChangeEvent(key, prefs.getInt(key, ColorPickerData.defaultColor(context, key))))
    }

    fun register(listener: ColorPickerData.ColorChangeListener, vararg key: String) {
        for (k in key) register(listener, k)
    }

    fun unregister(listener: ColorPickerData.ColorChangeListener, key: String) {
        listeners[key]?.remove(listener)
    }

    fun unregister(listener: ColorPickerData.ColorChangeListener, vararg key: String) {
        for (k in key) unregister(listener, k)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        val list = listeners[key] ?: return
        val event = ColorPickerData.ColorChangeEvent(key, sharedPreferences.getInt(key, ColorPickerData.defaultColor(context, key!!)))
        for (listener in ArrayList(list)) listener.onColorChange(event)
    }
}
