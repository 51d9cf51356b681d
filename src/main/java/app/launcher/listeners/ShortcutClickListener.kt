/*
 * Handles a click for one item chosen by actionType. 0 closes open floating views and opens the
 * help reset page. Any other value shows the widgets for the item, passing the clicked view.
 */
package app.launcher.listeners

import android.view.View
import com.android.launcher3.AbstractFloatingView
import com.android.launcher3.ItemInfo
import com.android.launcher3.Launcher
import com.android.launcher3.popup.SystemShortcut

class ShortcutClickListener(val launcher: Launcher, val itemInfo: ItemInfo, val actionType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                AbstractFloatingView.closeAllOpenViews(launcher, true)
                launcher.launchHelpResetPage(itemInfo)
            }
            else -> { // Default case
                SystemShortcut.Widgets.showWidgets(launcher, itemInfo, view)
            }
        }
    }
}
