package ch.android.launcher.settings.ui

import android.content.Context
import android.util.AttributeSet

/** A preference of the settings screens that has a [SettingsController]. */
interface SettingsItem {
    fun getController(): SettingsController

    /** The state every settings item keeps: its controller. */
    class SettingsItemState(context: Context, attrs: AttributeSet?) {
        val settingsController = SettingsController(context)
    }
}
