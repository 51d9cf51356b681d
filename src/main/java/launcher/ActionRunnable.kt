/*
 * A single Runnable that picks one of several unrelated deferred actions by an integer type code,
 * casting arg1 and arg2 to the types that case expects. The actions are: appending icon-picker
 * items, deleting a widget id, removing a draw listener, notifying state listeners, running a
 * throttled task, collecting a memory sample, and recording app and OS version changes while
 * flushing queued analytics. Every other code finishes a work item through JobHandler. A type code
 * paired with arguments of the wrong types fails with a ClassCastException only when run()
 * executes.
 */
package launcher

import app.analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import analytics.AnalyticsManager
import analytics.AnalyticsState
import analytics.DeviceInfoHelper

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.view.View

import appinfo.AppInfoRepository

import ch.android.launcher.iconpack.IconPickerActivity

import com.android.launcher3.LauncherAppWidgetHost
import com.android.launcher3.LauncherAppWidgetInfo
import com.android.launcher3.WorkCallbackAdapter
import com.android.launcher3.model.ModelWriter
import com.android.quickstep.DrawCallbacks
import com.welrovan.android.model.CustomAnalyticsEvent

import eventqueue.PendingEvents

import gauges.MemoryCollector

import jobs.JobHandler

import metrics.MemoryReading

import observers.ListenerRegistry
import observers.StateSnapshot

import util.ThrottledExecutor

import work.WorkItem

class ActionRunnable(type: Int, @JvmField val arg1: Any?, arg2: Any?) :
    Runnable {
    @JvmField
    val type : Int = type
    @JvmField
    val arg2: Any? = arg2

    override fun run() {
        when (type) {
            1 -> {
                val iconPicker = arg1 as IconPickerActivity
                val newItems = arg2 as List<Nothing>
                val size = iconPicker.items.size
                iconPicker.adapter.let {
                    // If the list holds only the loading placeholder, it is removed first so the
                    // new items take its place. For example, items [Loading] plus 3 new items
                    // gives removeAt(0), then an inserted range of (0, 3).
                    if (size == 1 && iconPicker.items[0] is IconPickerActivity.LoadingItem
                    ) {
                        iconPicker.items.removeAt(0)
                        it.notifyItemRemoved(0)
                    }
                    // The size is read after the placeholder is removed, so the inserted range
                    // starts where the new items actually land.
                    val originalSize = iconPicker.items.size
                    iconPicker.items.addAll(newItems)
                    it.notifyItemRangeInserted(originalSize, newItems.size)
                }
            }
            2 -> ModelWriter.deleteWidgetId(
                arg1 as LauncherAppWidgetHost,
                arg2 as LauncherAppWidgetInfo
            )
            3 -> {
                val listener = arg1 as DrawCallbacks.OnNextDrawListener
                val v = arg2 as View
                v.viewTreeObserver.removeOnDrawListener(listener)
            }
            4 -> {
                val r = arg1 as ListenerRegistry
                var cb =  arg2 as StateSnapshot
                // The listeners are copied before the loop, so a callback that adds or removes
                // listeners in r.listeners does not change this pass.
                val i: ArrayList<StateSnapshot.Listener> = ArrayList(r.listeners)
                val count = i.size
                for (index in 0 until count) {
                    i[index].onChanged(cb)
                }
            }
            5 -> {
                val executor = arg1 as ThrottledExecutor
                val task = arg2 as Runnable
                // The permit is released even when task.run throws, and the exception still
                // propagates to the caller of run.
                try {
                    task.run()
                } finally {
                    // The permit is released only after task.run finishes, so it is held for the
                    // whole task.
                    executor.permits.release()
                }
            }
            6 -> {
                (arg1 as MemoryCollector).let {
                    val reading: MemoryReading? = it.collectMemory(arg2 as com.google.firebase.perf.util.h)
                    // collectMemory may return null, and only non-null readings are added to
                    // samples.
                    if (reading != null) {
                        it.samples.add(reading)
                    }

                }
            }
            7 -> {
                val context =  arg1 as Context
                val appInfoRepository = arg2 as AppInfoRepository
                // A stored value of -1 means no version was recorded yet, so the first run sends
                // no UpdateSuccess event.
                val prevVersion = LauncherHelper.getInstance(context).getPrefs()!!.getInt("app_version_code", -1)
                val currVersion: Int =
                    try {
                        // longVersionCode is truncated to Int, and NameNotFoundException yields 0.
                        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()
                    } catch (ignored: PackageManager.NameNotFoundException) {
                        0
                    }
                val prevVersionNameS = LauncherHelper.getInstance(context).getPrefs()!!.getString("app_vern", "")
                val currVersionNameS = AppInfoRepository.getAppVersionName(context)

                // For example, a stored 41 and a current 42 push UpdateSuccess with the
                // "oldName->newName" string and save 41 under prev_app_vern_code.
                if (prevVersion >= 0 && prevVersion != currVersion) {
                    val updateSuccessEvent = AnalyticsEvent.EventFactory.create("UpdateSuccess")
                    updateSuccessEvent.putParam(
                        "$prevVersionNameS->$currVersionNameS",
                        "strvalue"
                    )
                    AnalyticsLogger.push(updateSuccessEvent)
                    LauncherHelper.getInstance(context).getPrefs()!!.putInt("prev_app_vern_code", prevVersion)
                }
                // The current version code and name are always saved, so the next run compares
                // against them.
                LauncherHelper.getInstance(context).getPrefs()!!.putInt("app_version_code", currVersion)
                LauncherHelper.getInstance(context).getPrefs()!!.putString("app_vern", currVersionNameS)
                val prevOsVersion = LauncherHelper.getInstance(context).getPrefs()!!.getString("os_version_string", "")
                // An empty stored OS string means nothing was recorded, so the event fires only
                // when a previous value exists and differs, ignoring case.
                if (!TextUtils.isEmpty(prevOsVersion)) {
                    if (!Build.VERSION.RELEASE.equals(prevOsVersion, ignoreCase = true)) {
                        AnalyticsLogger.push(AnalyticsEvent.EventFactory.create("os_version_update"))
                    }
                }
                LauncherHelper.getInstance(context).getPrefs()!!.putString("os_version_string", Build.VERSION.RELEASE)
                val send = LauncherHelper.getInstance(context).getPrefs()!!.getBoolean("device_info_pushed", false)
                if (!send) {
                    // The flag is set before the event is built, so the device event is pushed at
                    // most once while these preferences persist.
                    LauncherHelper.getInstance(context).getPrefs()!!.putBoolean("device_info_pushed", true)
                    val event = AnalyticsEvent("device", null)
                    DeviceInfoHelper.addDeviceInfoInEvent(context, event)
                    AnalyticsLogger.push(event)
                }
                AnalyticsManager.getInstance()
                // Flush events queued before analytics was ready
                if (AnalyticsState.client != null) {
                    // The shared queue is copied and cleared before sending, so any events added
                    // to PendingEvents during the sends stay queued for a later flush.
                    val pendingEvents: ArrayList<CustomAnalyticsEvent> =
                        ArrayList(PendingEvents.events)
                    PendingEvents.events.clear()
                    for (event in pendingEvents) {
                        AnalyticsManager.send(event)
                    }
                    pendingEvents.clear()
                }
            }
            else -> {
                val callback = arg1 as WorkItem.Callback
                val metadata = arg2 as WorkItem
                // The callback must actually be a WorkCallbackAdapter; its handler and request are
                // passed to JobHandler.onWorkDone along with the work item.
                val adapter = callback as WorkCallbackAdapter
                JobHandler.onWorkDone(adapter.handler as JobHandler, adapter.request as WorkItem.Request, metadata)
            }
        }
    }
}
