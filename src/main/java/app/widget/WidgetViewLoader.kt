/*
 * Picks the widget view to hand to the caller, trying flavour first and platform second. Each
 * manager check also stores its flag, so the platform check and its write happen only when the
 * flavour check is false. The platform view is created once and reused; if neither applies, a
 * shown widget is removed.
 */
package app.widget

import app.widget.WidgetManager.WidgetManagerUtil
import view.ViewProvider
import weather.widget.WeatherWidgetView

class WidgetViewLoader(
    private val widgetManager: WidgetManager,
    private val onWidgetReady: (ViewProvider?, WidgetType) -> Unit,
) {

    suspend fun load() {
        WidgetManagerUtil.log("WidgetManager : current widgetType -> ${widgetManager.widgetType}")

        if (widgetManager.isFlavourWidget()) {
            // With no flavour view, the sidebar's setup listener is notified, and the callback may
            // still receive null.
            if (widgetManager.flavourWidget == null) {
                widgetManager.launcher.sidebar?.let {
                    it.widgetSetupListener?.onWidgetSetup()
                }
                widgetManager.flavourWidget = null
            }
            WidgetManagerUtil.log("WidgetManager : flavour widget -> ${widgetManager.flavourWidget}")

            onWidgetReady(widgetManager.flavourWidget, WidgetType.FLAVOUR)
        } else if (widgetManager.isPlatformWidget()) {
            // Built once and kept until resetVisibleWidget clears it, so the action listener is
            // attached only at creation.
            if (widgetManager.platformWidget == null) {
                widgetManager.platformWidget =
                    WeatherWidgetView(widgetManager.launcher, widgetManager.longClickListener)
                (widgetManager.platformWidget as WeatherWidgetView).setWidgetActionListener(
                    widgetManager.launcher
                )
            }
            WidgetManagerUtil.log("WidgetManager : platform widget -> ${widgetManager.platformWidget}")
            onWidgetReady(widgetManager.platformWidget, WidgetType.PLATFORM)
        } else {
            // Skips removal when nothing is shown.
            if (widgetManager.widgetType != WidgetType.NONE) {
                widgetManager.launcher.removeWidget()
            }
        }

    }

}
