package ch.android.launcher.settings.ui

import android.content.Context
import android.util.AttributeSet
import androidx.preference.DialogPreference
import app.workspace.DimensionPreference
import ch.android.launcher.LauncherPrefs
import ch.android.launcher.LawnchairApp
import ch.android.launcher.settings.ui.preview.GridPreview
import com.android.launcher3.InvariantDeviceProfile
import com.android.launcher3.LauncherAppState
import com.android.launcher3.R

/**
 * The home-screen grid size, kept as the launcher settings "pref_numRows" and "pref_numColumns"
 * (read through DimensionPreference); its dialog is GridSizeDialogFragment. A chosen size is applied
 * to the grid at once, and HOME is recreated on it.
 */
class GridSizePreference(context: Context, attrs: AttributeSet?) : DialogPreference(context, attrs) {
    private val idp get() = LauncherAppState.getInstance(context).invariantDeviceProfile

    val preview = GridPreview(idp.numRows, idp.numColumns)

    init {
        updateSummary()
    }

    fun updateSummary() {
        summary = context.getString(R.string.grid_size_summary, preview.numRows, preview.numColumns)
    }

    /** Keeps the chosen size, applies it to the grid and recreates HOME (LawnchairApp.restart) on it. */
    fun setSize(rows: Int, columns: Int) {
        preview.numRows = rows
        preview.numColumns = columns
        sharedPreferences!!.edit().putInt("pref_numRows", rows).putInt("pref_numColumns", columns).commit()
        idp.customizeGrid(preview)
        updateSummary()
        (context.applicationContext as LawnchairApp).restart(true)
    }

    companion object {
        /** Applies the stored size, if one was chosen, to the grid. */
        @JvmStatic
        fun applyStoredSize(context: Context, idp: InvariantDeviceProfile) {
            val prefs = LauncherPrefs.getInstance(context)
            val rows = DimensionPreference(prefs, "numRows") {}.numDimension
            val columns = DimensionPreference(prefs, "numColumns") {}.numDimension
            if (rows > 0 && columns > 0) idp.customizeGrid(GridPreview(rows, columns))
        }
    }
}
