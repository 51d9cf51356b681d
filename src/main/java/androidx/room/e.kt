/*
 * A Runnable that runs one of sixteen unrelated jobs chosen by the integer a, with b as the only
 * argument, cast to whatever type that job needs. Most branches hand b to a single method. The
 * longer ones do more work: resolve icon packs and post their results to the UI thread, build a
 * sorted app list across user profiles, send a back-gesture broadcast, create a database table
 * with two indexes, and set up the transport manager before draining its pending events. Every
 * value of a outside 0 to 15 reaches the final branch.
 */
package androidx.room

import android.content.Context
import android.content.Intent
import android.content.pm.LauncherActivityInfo
import android.content.pm.PackageManager

import androidx.core.util.Consumer
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0

import applist.AppComparator
import app.ui2.ItemAdapter
import appstate.AppStateMonitor
import app.dispatch.DispatchTask
import perfbuild.BuildFlags
import perfconfig.ConfigResolver
import perfconfig.LogSourceNameFlag
import perfproto.AndroidAppInfo
import perfproto.AppInfo
import perftransport.LogTransport
import perftransport.RateLimiter
import perftransport.TransportManager
import app.events.DatabaseHolder
import ui.RefreshableComponent

import ch.android.launcher.iconpack.EditIconActivity
import ch.android.launcher.iconpack.IconPackEntry
import ch.android.launcher.iconpack.IconPackRunnable

import com.android.launcher3.AppFilter
import com.android.launcher3.Utilities
import com.android.launcher3.Workspace
import com.android.launcher3.appprediction.PredictionRowView
import com.android.launcher3.compat.LauncherAppsCompat
import com.android.launcher3.compat.UserManagerCompat
import com.android.launcher3.popup.StandaloneAppDialog
import com.android.launcher3.uioverrides.touchcontrollers.PortraitStatesTouchController
import com.android.launcher3.userevent.nano.LauncherLogProto
import com.android.launcher3.util.PendingAnimation
import com.android.launcher3.util.Preconditions
import com.android.quickstep.TouchInteractionService

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import v2.AdViewCache

/**
 * Both fields are fixed at construction, and only run() reads them. A selector paired with an
 * object of the wrong type fails with ClassCastException only when run() executes, not when the
 * object is built.
 */
class e(@JvmField val b: Any, @JvmField val a: Int) : Runnable
{
    override fun run()
    {
        when(a)
        {
            0       -> QueryInterceptorDatabase.x(b as QueryInterceptorDatabase)
            1       -> RoomTrackingLiveData.a(b as RoomTrackingLiveData)
            2       ->
                ExtensionWindowBackendApi0.a(b as Consumer<*>)
            3       ->
            {
                val activity = b as EditIconActivity
                // Resolve each pack item, reloading the pack when its weak reference was cleared
                val mIconPackEntryList: List<IconPackEntry> =
                    activity.packItems().map { item ->
                        if (item.ref?.get() == null)
                        {
                            // A cleared reference means the pack is no longer reachable, so it is
                            // fetched again by provider name and stored back on the item in a
                            // fresh WeakReference.
                            val pack = activity.iconPackManager.value.getIconPack(item.provider.name, true, false)
                            item.ref = WeakReference(pack!!)
                        }
                        // The resulting list holds strong references to every pack, so none can be
                        // collected while this branch loads it.
                        item.ref!!.get()!!
                    }
                activity.runOnUiThread(androidx.profileinstaller.f_2(activity, 4))
                val runnable: Runnable
                // With loadAllPacks set, every icon of every pack goes through the three
                // callbacks. Otherwise each pack is searched only for the activity's component
                // key.
                if (activity.loadAllPacks.value)
                {
                    for (pack in mIconPackEntryList)
                    {
                        pack.load()
                        val mPackCallback = EditIconActivity.PackIconsCallback(activity, pack)
                        pack.loadIcons(EditIconActivity.LeadingCallback, mPackCallback, EditIconActivity.TrailingCallback)
                    }
                    runnable = androidx.lifecycle.a_2(activity, 3)
                }
                else
                {
                    // With no component key there is nothing to search for, so the branch returns
                    // without posting the closing runnable.
                    if (activity.componentKey() == null)
                    {
                        return
                    }
                    for (pack in mIconPackEntryList)
                    {
                        pack.load()
                        // The exact match is tried first and the fallback second. A pack with
                        // neither posts nothing, so if two of three packs match, two
                        // IconPackRunnables are posted in list order.
                        var mIconEntry = pack.findIcon(activity.componentKey()!!)
                        if (mIconEntry == null)
                        {
                            mIconEntry = pack.findFallbackIcon(activity.componentKey()!!)
                        }
                        if (mIconEntry != null)
                        {
                            val finalIconEntry = mIconEntry
                            activity.runOnUiThread(IconPackRunnable(activity, finalIconEntry, 0, pack))
                        }
                    }
                    runnable = androidx.core.widget.a_2(activity, 4)
                }
                // This is posted after all per-pack work, so when run() is called off the UI
                // thread it is handled after the runnables queued above.
                activity.runOnUiThread(runnable)
            }
            4       ->
            {
                val adapter1 = b as ItemAdapter
                val activityInfoList = ArrayList<LauncherActivityInfo>()
                val context = adapter1.context
                // Activities are collected from each profile UserManagerCompat returns, not only
                // the current user's.
                val profiles = UserManagerCompat.getInstance(context).userProfiles
                val launcherApps = LauncherAppsCompat.getInstance(context)
                for (profile in profiles)
                {
                    activityInfoList.addAll(launcherApps.getActivityList(null, profile))
                }
                // A null filter keeps every activity. Otherwise only entries that pass
                // shouldShowApp remain, and they are then sorted with AppComparator and wrapped as
                // AppItems.
                val appFilter: AppFilter? = adapter1.appFilter
                val resultAsStream   = (if(appFilter != null)
                {
                    activityInfoList.filter {
                        appFilter.shouldShowApp(it.componentName, it.user)
                    }
                }
                else
                {
                    activityInfoList
                })
                    .sortedWith(AppComparator())
                    .map {
                        adapter1.AppItem(context, it)
                    }
                    .also {
                        // postAtFrontOfQueue places the finished list ahead of any messages
                        // already waiting on the adapter's handler.
                        adapter1.handler.postAtFrontOfQueue(DispatchTask(3, adapter1, it))
                    }
            }
            5       -> (b as Workspace).moveToDefaultScreen()
            6       -> PredictionRowView.applyPendingUpdate(b as PredictionRowView)
            7       -> StandaloneAppDialog.runYesButtonAction(b as StandaloneAppDialog)
            8       ->
                PortraitStatesTouchController.runPendingAction(b as PortraitStatesTouchController)
            9       ->
            {
                val service = b as TouchInteractionService
                // A broadcast goes out only while the counter is positive and a target exists.
                // Each send decrements the counter and persists it, so with a stored count of 2
                // the third run sends nothing.
                if (service.backNotificationCount > 0 && service.backGestureTarget != null)
                {
                    service.backNotificationCount--
                    Utilities.getDevicePrefs(service).edit()
                        .putInt("backNotificationCount", service.backNotificationCount).apply()
                    service.sendBroadcast(
                        Intent("com.android.quickstep.action.BACK_GESTURE")
                            .setPackage(service.backGestureTarget!!.getPackageName())
                    )
                }
            }
            10      ->
            {
                val cache = b as AdViewCache
                Preconditions.assertUIThread()
                cache.controller.listenerRegistry?.let {
                    Preconditions.assertUIThread()
                    // The helper is removed from the registry before the field is nulled, because
                    // removal needs that same reference. onReleased then receives the cache with
                    // no helper attached.
                    it.listeners.remove(cache.feedbackHelper)
                }
                cache.feedbackHelper = null
                cache.onReleased.accept(cache)
            }
            11      ->
                (b as PendingAnimation).finish(true, LauncherLogProto.Action.Touch.SWIPE)
            12      ->
                (b as com.google.android.material.timepicker.a_2).b()
            13      ->
            {
                val database = (b as DatabaseHolder).db
                // Rows are keyed per user by collection path and document id. The two indexes
                // support per-user lookups by largest batch id and by collection group.
                database.execSQL("CREATE TABLE document_overlays (uid TEXT, collection_path TEXT, document_id TEXT, collection_group TEXT, largest_batch_id INTEGER, overlay_mutation BLOB, PRIMARY KEY (uid, collection_path, document_id))")
                database.execSQL("CREATE INDEX batch_id_overlay ON document_overlays (uid, largest_batch_id)")
                database.execSQL("CREATE INDEX collection_group_overlay ON document_overlays (uid, collection_group)")
            }
            14      ->
                throw (b as RuntimeException)
            15      ->
            {
                val eVar = b as TransportManager
                eVar.firebaseApp.verifyNotDeleted()
                eVar.context = eVar.firebaseApp.applicationContext
                eVar.packageName = eVar.context.packageName
                eVar.configResolver = ConfigResolver.getInstance()
                // At most 100 log events per minute
                eVar.rateLimiter =
                    RateLimiter(
                        eVar.context, com.google.firebase.perf.util.e(100L, 1L, TimeUnit.MINUTES)
                    )
                eVar.appStateMonitor = AppStateMonitor.getInstance()
                val factoryProvider = eVar.transportFactoryProvider
                val configResolver = eVar.configResolver
                val logSourceFlag: LogSourceNameFlag
                // The shared flag is created lazily while the class lock is held, so concurrent
                // callers all get the same instance.
                synchronized(LogSourceNameFlag::class.java) {
                    if(LogSourceNameFlag.instance == null)
                    {
                        LogSourceNameFlag.instance = LogSourceNameFlag()
                    }
                    logSourceFlag = LogSourceNameFlag.instance!!
                }
                // A build flag can force the default name. Otherwise the remote number stored
                // under fpr_log_source, which defaults to -1, is looked up in logSourceNames.
                var mLogSourceName: String? =
                    if(BuildFlags.useDefaultLogSource)
                    {
                        "FIREPERF"
                    }
                    else
                    {
                        val longValue =
                            configResolver.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L)
                                .toLong()
                        var logSourceName = LogSourceNameFlag.logSourceNames[longValue]
                        // Cache a known remote log source, otherwise fall back to the cached or default one
                        if (LogSourceNameFlag.logSourceNames.containsKey(longValue) && logSourceName != null)
                        {
                            // A recognised name is saved to the device cache, so later runs
                            // without a usable remote value can fall back to it.
                            configResolver.deviceCache.setValue(
                                "com.google.firebase.perf.LogSourceName",
                                logSourceName
                            )
                        }
                        else
                        {
                            // If the number has no name (for example the key is unset and -1 is
                            // not in the map), the cached name is used when b() reports one;
                            // otherwise the default literal is used.
                            val cachedLogSource = configResolver.getCachedString(logSourceFlag)
                            logSourceName =
                                if (cachedLogSource.b())
                                {
                                    cachedLogSource.a()
                                }
                                else
                                {
                                    "FIREPERF"
                                }
                        }
                        logSourceName
                    }
                eVar.transport = LogTransport(factoryProvider, mLogSourceName)
                val monitor = eVar.appStateMonitor
                // The monitor receives TransportManager.instance, not eVar, and holds it only
                // weakly. The add happens under a lock on the subscriber list.
                val reference = WeakReference(TransportManager.instance)
                synchronized(monitor.subscribers) {
                    monitor.subscribers.add(reference)
                }
                val appInfoBuilder = AppInfo.newBuilder()
                eVar.appInfoBuilder = appInfoBuilder
                eVar.firebaseApp.verifyNotDeleted()
                appInfoBuilder.setAppId(eVar.firebaseApp.options.applicationId)
                val androidApplicationInfoBuilder = AndroidAppInfo.newBuilder()
                androidApplicationInfoBuilder.setPackageName(eVar.packageName)
                androidApplicationInfoBuilder.setSdkVersion()
                val applicationContext: Context = eVar.context
                var appVersion: String
                try
                {
                    val packageInfo = applicationContext.packageManager
                        .getPackageInfo(applicationContext.packageName, 0)
                    // A null versionName and a failed package lookup both produce an empty version
                    // string.
                    appVersion = packageInfo.versionName ?: ""
                }
                catch(e1: PackageManager.NameNotFoundException)
                {
                    appVersion = ""
                }
                androidApplicationInfoBuilder.setVersionName(appVersion)
                appInfoBuilder.setAndroidAppInfo(androidApplicationInfoBuilder)
                // The flag is set only after the transport, rate limiter and app info are ready.
                // The queued events are drained after that.
                eVar.initialized.set(true)
                while((eVar.pendingEvents.isEmpty()).not())
                {
                    // poll can return null if another thread empties the queue between the isEmpty
                    // check and this call, so null is skipped. Each event is handed to the
                    // executor rather than handled here.
                    val poll = eVar.pendingEvents.poll()
                    if(poll != null)
                    {
                        eVar.executor.execute(
                            androidx.lifecycle.c_2(
                                2,
                                eVar,
                                poll
                            ))
                    }
                }
            }
            else    ->
            {
                val component = b as RefreshableComponent
                component.refresh()
            }
        }
    }
}
