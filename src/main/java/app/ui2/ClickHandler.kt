/*
 * Handles clicks for two dialogs, chosen by the type given at construction. Type 0 applies a
 * multi-select tab dialog's choices to each drawer tab, and any other value resets a grid size
 * preview to the device profile's original rows and columns. The owner must be the matching object
 * for the type, or the cast throws.
 */
package app.ui2

import android.content.DialogInterface
import app.launcher.drawer.DrawerTabs
import app.preferences.GridSizeDialogFragment
import ch.android.launcher.preferences.MultiSelectTabPreference
import ch.android.launcher.settings.ui.GridSizePreference
import ch.android.launcher.settings.ui.preview.GridPreview
import com.android.launcher3.InvariantDeviceProfile
import com.android.launcher3.LauncherAppState
import com.android.launcher3.util.ComponentKey

class ClickHandler(
    private val owner: Any,
    private val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, input: Int) {
        when (this.type) {
            0 -> {
                val preference: MultiSelectTabPreference = owner as MultiSelectTabPreference
                val set: Iterator<DrawerTabs.Tab> = preference.tabs.iterator()
                val map: MutableMap<DrawerTabs.Tab, Boolean> = preference.selections
                while (set.hasNext()) {
                    val next: DrawerTabs.Tab = set.next()
                    val entrySelectedTargetPref: MutableSet<ComponentKey> =
                        next.contents.get() as MutableSet<ComponentKey>
                    val componentKey: ComponentKey = preference.componentKey
                    // A tab missing from the selection map counts as unselected, since null ==
                    // true is false.
                    val selected: Boolean = map[next] == true
                    // Add or remove the component so the tab matches the dialog selection
                    val targetChanged: Boolean
                    // Only a mismatch causes a write. For example, if contents holds the key but
                    // the tab is unselected, the key is removed in place from the set returned by
                    // contents.get() and changed is set. Matching states leave the set untouched.
                    if (entrySelectedTargetPref.contains(componentKey) != selected) {
                        if (selected) {
                            entrySelectedTargetPref.add(componentKey)
                        } else {
                            entrySelectedTargetPref.remove(componentKey)
                        }
                        targetChanged = true
                    } else {
                        targetChanged = false
                    }
                    if (targetChanged) {
                        // changed is only ever set to true here and never reset, so one modified
                        // tab is enough to mark the preference.
                        preference.changed = true
                    }
                }
                // Pending selections are discarded after being applied, and then the preference is
                // refreshed.
                map.clear()
                preference.refresh()
            }
            else -> {
                val gridSizeDialogFragment: GridSizeDialogFragment =
                    owner as GridSizeDialogFragment
                val invariantDeviceProfile: InvariantDeviceProfile =
                    LauncherAppState.getIDP(gridSizeDialogFragment.context)
                val gridSizePreference: GridSizePreference =
                    gridSizeDialogFragment.preference as GridSizePreference
                // Copies the profile's original row and column counts into the preview, then
                // updates the summary text to match.
                val numRows: Int = invariantDeviceProfile.numRowsOriginal
                val numColumns: Int = invariantDeviceProfile.numColumnsOriginal
                val gridPreview: GridPreview = gridSizePreference.preview
                gridPreview.numRows = numRows
                gridPreview.numColumns = numColumns
                gridSizePreference.updateSummary()
                return
            }

        }
    }
}
