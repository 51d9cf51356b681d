/*
 * Tracks which home-screen widget the launcher shows (flavour, platform or none) and holds a view
 * slot for each, tied to the stored boolean "isHomeScreenWidgetEnabled". On construction it
 * collects that flag on the launcher's lifecycle scope and enables or removes the widget as it
 * changes. isFlavourWidget and isPlatformWidget write their remote-config decision into the same
 * key, so each check also feeds that collector. resetVisibleWidget clears the type and both views,
 * and writes false only for a flavour widget.
 */
package app.widget

import android.os.Build
import androidx.lifecycle.lifecycleScope
import app.datastore.getRepository
import app.datastore.saveBoolean
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherAppWidgetInfo
import flows.collectLatestValue as collectFlow
import flows.asFlowOrNull as prepareFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import remoteconfig.RemoteConfigStore
import view.ViewProvider

class WidgetManager(val launcher: Launcher) {

    /**
     * One listener instance is shared with the widget views, so their long presses are routed by
     * the current widgetType.
     */
    val longClickListener = WidgetLongClickListener(this)

    var widgetType = WidgetType.NONE

    var platformWidget: ViewProvider? = null
    var flavourWidget: ViewProvider? = null

    init {
        // This runs on the main thread for the launcher's lifecycle; if either call in the chain
        // yields null, the safe calls skip collection entirely.
        launcher.lifecycleScope.launch(Dispatchers.Main) {
            getRepository().getBooleanFlow("isHomeScreenWidgetEnabled")
                ?.prepareFlow()
                ?.collectFlow {
                    WidgetManagerUtil.log("WidgetManager : IS_HOME_SCREEN_WIDGET_ENABLED ${it}")
                    // A null value does nothing, and false removes the widget only while it is
                    // flavour, so a platform widget stays when the flag turns false.
                    if (it == true) {
                        launcher.enableWidgetIfAllowed()
                    } else if (it == false && widgetType == WidgetType.FLAVOUR) {
                        launcher.removeWidget()
                    }
                }
        }
    }

    /**
     * The result is whatever saveBoolean returns after storing remote flag "show_widget".
     */
    internal suspend fun isFlavourWidget() = withContext(Dispatchers.IO) {
        saveBoolean(
            "isHomeScreenWidgetEnabled",
            RemoteConfigStore.getBoolean("show_widget")
        )
    }

    internal suspend fun isPlatformWidget() = withContext(Dispatchers.IO) {
        saveBoolean(
            "isHomeScreenWidgetEnabled",
            WidgetManagerUtil.isDefaultWidgetSupported()
        )
    }

    /**
     * Builds a full-width placement at cell (0,0) of screen 0; with a 5-column grid and spanY 2,
     * spanX and minSpanX are 5 and spanY and minSpanY are 2.
     */
    fun createWidgetInfo(spanY: Int): LauncherAppWidgetInfo {

        val info = LauncherAppWidgetInfo()
        info.providerName = launcher.componentName
        info.spanX = launcher.deviceProfile.inv.numColumns
        info.spanY = spanY
        info.appWidgetId = -1001
        info.title = WidgetType.PLATFORM.tag
        info.screenId = 0
        info.cellX = 0
        info.cellY = 0
        info.container = -100
        info.minSpanX = launcher.deviceProfile.inv.numColumns
        info.minSpanY = spanY
        info.id = -100

        return info
    }

    object WidgetManagerUtil {


        /**
         * remote flag "platform_add_default_widget" && API level >= 34
         */
        fun isDefaultWidgetSupported(): Boolean {
            // Both conditions must hold, so on API 33 a true remote flag still gives false.
            return RemoteConfigStore.getBoolean("platform_add_default_widget")
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        }

        /**
         * The body is empty, so every log call in these files has no effect.
         */
        internal fun log(message: String) {
        }
    }

    fun resetVisibleWidget() {
        WidgetManagerUtil.log("WidgetManager : resetVisibleWidget -> ${widgetType}")
        when (widgetType) {
            WidgetType.FLAVOUR -> {
                // Only a flavour widget clears the stored flag; the platform case leaves it
                // unchanged.
                updateFlavourDataStoreFlag(false)
            }

            else -> {}
        }
        widgetType = WidgetType.NONE
        flavourWidget = null
        platformWidget = null
    }

    fun updateFlavourDataStoreFlag(flag: Boolean) {
        WidgetManagerUtil.log("WidgetManager : updateFlavourDataStoreFlag -> ${flag}")

        // The write is launched and not awaited, so this returns before the value is stored.
        launcher.lifecycleScope.launch(Dispatchers.IO) {
            getRepository().putBoolean(
                "isHomeScreenWidgetEnabled",
                flag
            )
        }
    }

}
