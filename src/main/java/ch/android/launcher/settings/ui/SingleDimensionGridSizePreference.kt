package ch.android.launcher.settings.ui

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import app.workspace.DimensionPreference
import ch.android.launcher.LauncherPrefs
import com.android.launcher3.LauncherAppState
import ui.events.SettingsDialogFragment

/**
 * A grid size of one dimension (such as the dock's icon count), kept as the launcher setting named by
 * the key; a tap opens its dialog, SettingsDialogFragment. Unset, it is the grid's original column count.
 */
class SingleDimensionGridSizePreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {
    val defaultSize = LauncherAppState.getInstance(context).invariantDeviceProfile.numColumnsOriginal

    val gridSize = DimensionPreference(LauncherPrefs.getInstance(context), key.removePrefix("pref_")) {}

    init {
        summary = gridSize.getNumDimension2().takeIf { it > 0 }?.toString() ?: defaultSize.toString()
    }

    override fun onClick() {
        var activity = context
        while (activity !is FragmentActivity) activity = (activity as ContextWrapper).baseContext
        SettingsDialogFragment.newInstance(key).show(activity.supportFragmentManager, "grid_dimension")
    }
}
