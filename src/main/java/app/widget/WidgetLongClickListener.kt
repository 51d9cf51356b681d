/*
 * Forwards a long press to the view of the widget type the manager marks active, and always
 * reports the press as handled.
 */
package app.widget

import android.view.View

class WidgetLongClickListener(private val widgetManager: WidgetManager) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        if (widgetManager.widgetType == WidgetType.FLAVOUR) {
            widgetManager.flavourWidget?.view?.performLongClick()?:return true
        } else {
            widgetManager.platformWidget?.view?.performLongClick()?:return true
        }
        return true
    }
}
