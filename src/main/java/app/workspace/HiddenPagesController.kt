/*
 * Tracks which workspace pages are hidden, starting from the saved set and writing it back after
 * every change.
 */
package app.workspace

import ch.android.launcher.LauncherPrefs
import com.android.launcher3.CellLayout
import com.android.launcher3.Workspace
import com.android.launcher3.util.IntSparseArrayMap
import utils.getLauncherPrefs

class HiddenPagesController(val workspace: Workspace, val cellLayouts: IntSparseArrayMap<CellLayout>) {

    val hiddenPages: MutableSet<Int>
    val prefs: LauncherPrefs = workspace.context.getLauncherPrefs()

    init {
        hiddenPages = prefs.hiddenPages.toMutableSet()
    }

    fun setPageHidden(pageNumber: Int, hidden: Boolean) {
        // A page without a cell layout is dropped in the next step, even right after it is added.
        if(hidden) hiddenPages.add(pageNumber) else hiddenPages.remove(pageNumber)

        // Forget pages that no longer have a cell layout
        hiddenPages.filter { !cellLayouts.containsKey(it) }.forEach {
            hiddenPages.remove(it)
        }

        prefs.hiddenPages = hiddenPages

        // The blur alpha is refreshed after the new set is saved.
        workspace.updateBlurAlpha()
    }
}
