/*
 * Adapts one target object to many callback interfaces. Each method casts target to the single
 * type it serves and forwards the call: shortcut map binding, motion-pause changes, cursor row
 * decoding, event relaying, pending work scheduling, smartspace expiry alarms, icon reset clicks,
 * weather refresh and notification-access changes. An instance can serve only the role that
 * matches target's actual type, because every other method throws ClassCastException. The
 * immutable target is its only state.
 */
package ui.events

import analytics.EventBundleListener
import analyticsrelay.EventRelay
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.events.EventStore
import app.gesture3.MotionPauseDetector
import app.listeners2.GsaPackageHelper
import app.worker.WorkerRunner
import ch.android.launcher.settings.ui.SettingsActivity
import com.android.launcher3.Alarm
import com.android.launcher3.LauncherAppState
import com.android.launcher3.LauncherModel
import com.android.launcher3.OnAlarmListener
import com.android.launcher3.util.ComponentKey
import com.android.launcher3.util.SecureSettingsObserver
import com.android.quickstep.SwipeUpGestureHandler
import com.android.weather.presentation.ui.home.WeatherInfoActivity
import com.google.android.apps.nexuslauncher.smartspace.SmartspaceController
import database.CursorFunction
import scheduling.WorkScheduler
import java.util.HashMap

class MultiCallbackListener(val target: Any) : Preference.OnPreferenceClickListener,
    SecureSettingsObserver.OnChangeListener,
    LauncherModel.CallbackTask, MotionPauseDetector.PauseListener,
    SwipeRefreshLayout.OnRefreshListener, OnAlarmListener,
    WorkerRunner.Task2, EventBundleListener, CursorFunction {

    override fun execute(callback: LauncherModel.Callbacks) {
        // Generic types are erased, so the cast checks only for HashMap. Wrong key or value types
        // surface later, when the entries are used.
        @Suppress("UNCHECKED_CAST")
        callback.bindDeepShortcutMap(target as HashMap<ComponentKey, MutableList<String>>)
    }

    override fun onMotionPauseChanged(needsToMonitorDrag: Boolean) {
        (target as SwipeUpGestureHandler).onMotionPauseChanged(needsToMonitorDrag)
    }

    /**
     * Expects a cursor already positioned on a row, with the blob in column 0 and an int in column
     * 1. The cursor is neither moved nor closed here.
     */
    override fun apply(t: Any?): Any? {
        val store = target as EventStore
        val cursor = t as Cursor
        val blob = cursor.getBlob(0)
        return store.readEvent(cursor.getInt(1), blob)
    }

    override fun onEvent(processFirst: Bundle?) {
        (target as EventRelay).listener.onEvent(processFirst)
    }

    /**
     * Returns whatever schedulePending returns, which may be null, to the caller.
     */
    override fun execute(): Any? {
        return (target as WorkScheduler).schedulePending()
    }

    override fun onAlarm(alarm: Alarm?) {
        val controller = target as SmartspaceController
        val container = controller.dataContainer
        // Both flags are read before clearExpired. This lets the checks below act only on items
        // that this pass removed, not on items that were already missing.
        val hadWeather = container.isWeatherAvailable()
        val hadCard = container.isCardAvailable()
        container.clearExpired()
        // Update the cards that expired since the last check
        if (hadWeather && !container.isWeatherAvailable()) {
            controller.update(null, SmartspaceController.CardType.WEATHER)
        }
        // When a card expires, the current card is cleared and an expire broadcast is sent,
        // limited to the package that GsaPackageHelper reports.
        if (hadCard && !container.isCardAvailable()) {
            controller.update(null, SmartspaceController.CardType.CURRENT)
            val intent = Intent("com.google.android.apps.gsa.smartspace.EXPIRE_EVENT")
            val helperInstance = GsaPackageHelper.INSTANCE
            val context: Context = controller.context
            context.sendBroadcast(
                intent.setPackage((helperInstance.getInstance(context) as GsaPackageHelper).getGsaPackage())
                    .addFlags(268435456)
            )
        }
    }

    override fun onPreferenceClick(p0: Preference?): Boolean {
        val fragment: Fragment = target as SettingsActivity.IconSettingsFragment
        SettingsActivity.ResetIconsDialog().show(fragment.fragmentManager!!, "reset_icons")
        // Returning true marks the click as handled.
        return true
    }

    override fun onRefresh() {
        (target as WeatherInfoActivity).refreshIfConnected()
    }

    override fun onSettingsChanged(isNotificationAccessEnabled: Boolean) {
        (target as LauncherAppState).onNotificationSettingsChanged(isNotificationAccessEnabled)
    }
}
