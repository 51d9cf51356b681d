package ch.android.launcher.settings.ui.preview

import com.android.launcher3.InvariantDeviceProfile

/** The grid size being chosen; as a customizer it gives the grid these rows and columns. */
class GridPreview(var numRows: Int, var numColumns: Int) : InvariantDeviceProfile.GridCustomizer {
    override fun customizeGrid(overrides: InvariantDeviceProfile.GridOverrides) {
        overrides.numRows = numRows
        overrides.numColumns = numColumns
    }
}
