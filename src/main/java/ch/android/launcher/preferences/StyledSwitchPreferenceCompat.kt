/*
 * AndroidX switch preference that tints its switch with the accent color and also acts as a
 * SettingsItem whose controller comes from itemState. Binding stores the switch view and registers
 * for color events, and detaching unregisters. Each color event tints the switch and, while the
 * switch is checked, writes isSettingsChanged to the shared preferences data store. For search
 * results, DefaultValueItem reads android:defaultValue and builds a KeyedSwitch. That switch tints
 * itself, writes its changes through ContextPrefWriter, and follows the stored value while it is
 * attached to a window.
 */
package ch.android.launcher.preferences

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Switch
import androidx.annotation.Keep
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreference
import ch.android.launcher.LauncherPrefs
import ch.android.launcher.colors.ColorPickerData
import ch.android.launcher.settings.ui.SettingsController
import ch.android.launcher.settings.ui.SettingsItem
import ch.android.launcher.settings.ui.search.SearchResultsAdapter
import ch.android.launcher.settings.ui.search.SliceProviderAdapter
import launcher.LauncherHelper
import app.ui2.ContextPrefWriter
import logging.Logger
import app.launcher.ui.SharedPreferencesDataStore
import app.listeners2.DialogStyler

/**
 * Switch preference whose switch is tinted with the accent color.
 */
open class StyledSwitchPreferenceCompat(context: Context, attrs: AttributeSet? = null) :
    SwitchPreference(context, attrs), ColorPickerData.ColorChangeListener,
    SettingsItem {

    protected var switchView: View? = null
    val itemState = SettingsItem.SettingsItemState(context, attrs)

    final override fun getController(): SettingsController = itemState.settingsController

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        switchView = holder.findViewById(android.R.id.switch_widget)
        ColorPickerData.manager
            .getInstance(context).register(listener = this, key = "pref_accentColorResolver");
    }

    final override fun onColorChange(event: ColorPickerData.ColorChangeEvent) {
        if (event.key == "pref_accentColorResolver") {
            val widget = switchView
            if (widget is Switch) {
                DialogStyler.tintSwitch(widget, event.color)
            }
        }

        // mark the settings as changed while the switch is on
        try {
            val widget = switchView
            if (widget is Switch) {
                // The flag is only ever set to true here. An unchecked switch leaves the stored
                // value as it is.
                if (widget.isChecked) {
                    (LauncherHelper.getInstance(context).dataStore as SharedPreferencesDataStore)
                        .putBoolean("isSettingsChanged", true);
                }
            }
        } catch (e: Exception) {
            // Any failure here, such as the data store not being a SharedPreferencesDataStore, is
            // only logged, so the tint applied above still stands.
            Logger.log("StyledSwitchPreferenceCompat exception in onColorChange");
        }
    }

    override fun onDetached() {
        super.onDetached()
        ColorPickerData.manager
            .getInstance(context).unregister(listener = this, key = "pref_accentColorResolver");
    }

    open class DefaultValueItem(context: Context, attrs: AttributeSet) :
        SearchResultsAdapter.SearchItem(context, attrs) {

        val defaultValue: Boolean

        init {
            // Reads only android:defaultValue. If the attribute is absent, the value is false.
            val a = context.obtainStyledAttributes(attrs,
                intArrayOf(android.R.attr.defaultValue))
            defaultValue = a.getBoolean(0, false)
            a.recycle()
        }

        override fun createView(): View {
            return KeyedSwitch(context, key, defaultValue)
        }
    }

    class KeyedSwitch(
        context: Context, val key: String, val defaultChecked: Boolean
    ) : Switch(context), LauncherPrefs.PrefValueListener {

        init {
            // The starting tint comes from the accent color at construction, not from
            // ColorPickerData events.
            DialogStyler.tintSwitch(this, DialogStyler.accentColor(context))
            setOnCheckedChangeListener(ContextPrefWriter(context, this))
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Only while the switch is attached to a window does it receive value changes for its
            // key.
            DialogStyler.prefs(context).registerListener(key, this)
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            DialogStyler.prefs(context).unregisterListener(key, this)
        }

        override fun onValueChanged(key: String, prefs: LauncherPrefs, force: Boolean) {
            // Takes the stored boolean for the key, or defaultChecked when nothing is stored.
            setChecked(prefs.sharedPrefs.getBoolean(key, defaultChecked))
        }
    }

    companion object {
        @Keep
        private val sliceProvider: SearchResultsAdapter.SliceProvider =
            SliceProviderAdapter(::DefaultValueItem)
    }
}
