/*
 * Lets one Consumer type feed values to several launcher views. Kinds 0, 1 and 2 each fix the
 * target type and the value type, and any other kind treats the target as an ItemListView. The
 * casts are unchecked, so a mismatched target or value throws ClassCastException inside accept.
 */
package app.views

import android.os.Bundle
import android.view.KeyEvent
import ch.android.launcher.views.LawnchairBackgroundView
import com.android.launcher3.ItemInfo
import com.android.launcher3.Launcher
import com.android.launcher3.allapps.AllAppsContainerView
import com.android.quickstep.views.ItemListView
import java.util.function.Consumer

// Dispatches the accepted value to the callback selected by kind
class CallbackConsumer(val target: KeyEvent.Callback, val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val lawnchairBackgroundView = target as LawnchairBackgroundView
                // Scales the float by 255 and rounds, e.g. 0.5 gives 127.5, which rounds to 128.
                val alpha = t as Float
                lawnchairBackgroundView.overlayAlpha = Math.round(alpha * 255)
                lawnchairBackgroundView.invalidate()
            }
            1 -> {
                val launcher = target as Launcher
                val info = t as ItemInfo?
                Launcher.onItemInfoReceived(launcher, info)
            }
            2 -> {
                val container = target as AllAppsContainerView
                val args = t as Bundle?
                AllAppsContainerView.onBundleReceived(container, args)
            }
            else -> {
                (target as ItemListView).onListLoaded(t as ArrayList<*>?)
            }
        }
    }
}
