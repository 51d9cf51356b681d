/*
 * Applies the grid preview's overrides first, then the optional extra customizer, to the same
 * GridOverrides object, so the second one can change what the preview set.
 */
package app.grid

import ch.android.launcher.settings.ui.preview.GridPreview
import com.android.launcher3.InvariantDeviceProfile

class ChainedGridCustomizer(
    val gridPreview: GridPreview,
    val customizer: InvariantDeviceProfile.GridCustomizer?,
) : InvariantDeviceProfile.GridCustomizer {
    override fun customizeGrid(overrides: InvariantDeviceProfile.GridOverrides) {
        gridPreview.customizeGrid(overrides)
        customizer?.customizeGrid(overrides)
    }
}
