/*
 * Copies the grid preview's current rows, columns, hotseat icon count and four workspace padding
 * scales into the grid overrides. Every value is read fresh from currentValues on each call, so
 * the overrides match the preview as it stands at that moment.
 */
package ui.events

import ch.android.launcher.settings.ui.preview.GridPreviewView
import com.android.launcher3.InvariantDeviceProfile

class PreviewGridCustomizer(val preview: GridPreviewView) : InvariantDeviceProfile.GridCustomizer {

    override fun customizeGrid(deviceProfile: InvariantDeviceProfile.GridOverrides) {
        deviceProfile.numRows = preview.currentValues.rows
        deviceProfile.numColumns = preview.currentValues.columns
        deviceProfile.numHotseatIcons = preview.currentValues.hotseatIcons
        deviceProfile.workspacePaddingLeftScale = preview.currentValues.workspacePadding.left
        deviceProfile.workspacePaddingRightScale = preview.currentValues.workspacePadding.right
        deviceProfile.workspacePaddingTopScale = preview.currentValues.workspacePadding.top
        deviceProfile.workspacePaddingBottomScale = preview.currentValues.workspacePadding.bottom
    }
}
