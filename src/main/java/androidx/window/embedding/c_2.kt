/*
 * Adapts one stored target object to many unrelated callback interfaces, such as activity-rule
 * filters, launcher model tasks, task completion, SQLite operations, window insets and an index
 * backfill. Each override casts target to the type its role needs and then forwards to it or works
 * on it, so one instance is only usable for the roles that match the object it was built with. The
 * kind field matters only to execute, where it picks which launcher binding runs. Apart from the
 * backfill loop, most methods are one call deep and keep no state between calls.
 */
package androidx.window.embedding

import analytics.AnalyticsReporter
import android.app.Activity
import android.app.ActivityManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.os.UserHandle
import android.view.View
import android.view.Window
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.window.extensions.core.util.function.Predicate
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import ch.android.launcher.LawnchairApp
import ch.android.launcher.worker.AppActiveWorker
import ch.android.launcher.worker.YahooTypeTagWorker
import com.android.launcher3.AppInfo
import com.android.launcher3.BaseDraggingActivity
import com.android.launcher3.ItemInfo
import com.android.launcher3.LauncherModel
import com.android.launcher3.icons.cache.IconCacheUpdateHandler
import com.android.launcher3.model.BaseLoaderResults
import com.android.quickstep.TouchInteractionService
import com.android.quickstep.x_2
import com.google.firebase.messaging.FirebaseMessaging
import com.welrovan.android.model.CustomAnalyticsEvent
import config.RemoteConfigHelper
import com.google.firebase.FirebaseApp
import eventstore.EventLogStore
import indexing.Backfiller
import indexing.BatchResult
import kotlinx.coroutines.launch
import logging.Logger
import model.Checkpoint
import model.DocumentId
import model.EditableDocument
import model.IndexDefinition
import mutation.PartialUpdate
import mutation.PendingChange
import remoteconfig.RemoteConfigStore
import remoteconfig.runRemoteConfigFetchTask
import sidebar.SidebarPanelView
import tasks.AnimationCallback
import tasks.CompletionCallback
import tasks.PendingTask
import tasks.ResultSource
import util.AdViewCache
import util.DebugLog
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * A call to any override whose cast does not match target's real type throws ClassCastException,
 * so the caller must pair each target with the interface it registers this instance under.
 */
class c_2(
    val target: Any,
    val kind: Int
) : Predicate<Any>,
    AnimationCallback<Any?>,
    LauncherModel.CallbackTask,
    IconCacheUpdateHandler.OnUpdateCallback,
    com.android.quickstep.c_2.c_3,
    BaseDraggingActivity.OnStartCallback,
    EventLogStore.Operation<SQLiteDatabase, Any?>,
    AdViewCache<Int>,
    CompletionCallback<Any?, Any?>,
    OnApplyWindowInsetsListener {
    /**
     * Returns true as soon as one filter of the ActivityRule matches the activity, so a rule with
     * no filters never matches.
     */
    override fun test(t: Any): Boolean = (target as ActivityRule).filters.any { it.matchesActivity(t as Activity) }

    override fun apply(database: SQLiteDatabase): Any? {
        val store = target as EventLogStore
        // Clears every dropped-event row before stamping the upload time, so the dropped counts
        // restart from the moment recorded on the next line.
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        // The clock value is joined into the SQL text instead of being bound, and this method
        // returns null because its result is not used.
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now()).execute()
        return null
    }

    override fun a(
        taskInfo: ActivityManager.RunningTaskInfo,
        visibilityChangeTime: Long,
        activityWasLaunched: Boolean,
        activityWasAlreadyStarted: Boolean
    ): com.android.quickstep.c_2 {
        val tis = target as TouchInteractionService
        // A new handler is built on every call from the task info, the visibility time, the launch
        // flag and three fields read from the service.
        val handler: com.android.quickstep.c_2 = x_2<BaseDraggingActivity>(
            taskInfo, tis, visibilityChangeTime, tis.D,
            activityWasLaunched, tis.G, tis.A
        )

        return handler
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityStart(activity: BaseDraggingActivity) {
        (target as x_2<BaseDraggingActivity>).D(activity)
    }

    override fun onPackageIconsUpdated(updatedPackages: HashSet<String>?, user: UserHandle?) {
        (target as LauncherModel).onPackageIconsUpdated(updatedPackages, user)
    }

    /**
     * Success and failure only decide whether a fetch is launched or the failure is reported, and
     * both paths then go on to schedule the workers and subscribe to the topic.
     */
    override fun onComplete(activationTask: PendingTask<Any?>) {
        val app = target as LawnchairApp
        if (activationTask.isSuccessful) {
            // The fetch runs in RemoteConfigHelper.scope, so this callback returns without waiting
            // for it.
            RemoteConfigHelper.scope.launch { runRemoteConfigFetchTask {} }
        } else {
            // A failure is logged and tracked only when its exception carries a non-null message,
            // and otherwise nothing is reported.
            activationTask.exception?.message?.let { message ->
                Logger.error("LawnchairApp", "FirebaseRemoteConfig fetch OnCompleteListener()", message)
                val event = CustomAnalyticsEvent.Event.newEvent("firebase_remote_config_fetch_failed")
                    .addProperty("strvalue", message)
                AnalyticsReporter.track(event)
            }
        }
        // Read as milliseconds, and WorkManager raises periodic intervals shorter than its
        // 15-minute minimum up to that minimum.
        val refreshInterval = RemoteConfigStore.getInstance().getLong("type_tag_refresh_interval")
        val type = NetworkType.CONNECTED
        val constraints = Constraints.Builder().setRequiredNetworkType(type).build()
        val request = PeriodicWorkRequest.Builder(
            YahooTypeTagWorker::class.java, refreshInterval,
            TimeUnit.MILLISECONDS
        ).addTag("##TypeTagWorker").setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5L, TimeUnit.SECONDS).build()
        // REPLACE swaps in a new schedule on every completion, so a changed refresh interval takes
        // effect the next time this runs.
        WorkManager.getInstance(app)
            .enqueueUniquePeriodicWork("##TypeTagWorker", ExistingPeriodicWorkPolicy.REPLACE, request)
        val constraints1 = Constraints.Builder().setRequiredNetworkType(type).build()
        val request1 = PeriodicWorkRequest.Builder(AppActiveWorker::class.java, 24L, TimeUnit.HOURS)
            .setConstraints(constraints1).build()
        // KEEP leaves an already queued daily request alone, so repeated completions do not
        // restart its 24-hour timer.
        WorkManager.getInstance(app)
            .enqueueUniquePeriodicWork("AppActiveWorker", ExistingPeriodicWorkPolicy.KEEP, request1)
        val messaging = synchronized(FirebaseMessaging::class.java) {
            FirebaseMessaging.getInstance(FirebaseApp.getInstance())
        }
        // The topic name comes from remote config, so whatever value is current at this point is
        // the one subscribed to.
        val topic = RemoteConfigHelper.getString("launcher_fcm_channel")
        messaging.subscribeToTopic(topic)
    }

    @Suppress("UNCHECKED_CAST")
    override fun execute(callbacks: LauncherModel.Callbacks) {
        // Kind 2 treats target as a single item, and every other kind treats it as an ArrayList of
        // AppInfo for an add-or-update bind.
        when (kind) {
            2 -> BaseLoaderResults.g(target as ItemInfo, callbacks)
            else -> callbacks.bindAppsAddedOrUpdated(target as ArrayList<AppInfo>)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: PendingTask<Any?>): Any? {
        val source = target as ResultSource<Any?>
        if (task.isSuccessful) {
            source.setResult(task.result)
        } else {
            source.setException(Objects.requireNonNull<Exception>(task.exception))
        }
        return null
    }

    /**
     * Spends a document budget across collections and returns how much of it was used. The loop
     * stops when the budget runs out, when there is no next collection, or when a collection comes
     * back a second time, which means the rotation has wrapped around.
     */
    override fun get(): Int {
        val backfiller = target as Backfiller
        val indexStoreProvider = backfiller.indexStoreProvider
        val indexStore = indexStoreProvider.get()
        val processedCollections = HashSet<String>()
        var remaining = backfiller.maxDocumentsToProcess
        val limit = remaining
        while (remaining > 0) {
            val collection = indexStore.nextCollection()
            if (collection == null || processedCollections.contains(collection)) {
                break
            }
            DebugLog.d("IndexBackfiller", "Processing collection: %s", collection)
            val store = indexStoreProvider.get()
            val documentsView = backfiller.documentsViewProvider.get()
            val existingOffset = store.minOffset(collection)
            // Reads at most the remaining budget of cached documents that lie past the
            // collection's stored offset.
            val documents = documentsView.documentCache.getAll(collection, existingOffset, remaining)
            // Fill the rest of the budget with pending changes newer than the stored offset.
            val overlays: Map<DocumentId, PendingChange> = if (remaining - documents.size > 0) {
                documentsView.changeCache.getChanges(existingOffset.batchId, remaining - documents.size, collection)
            } else {
                Collections.emptyMap()
            }
            // Starting at -1 means that when there are no overlays, the max taken for the
            // checkpoint keeps the stored batch id.
            var largestBatchId = -1
            for (change in overlays.values) {
                // A change to a document that was not read above is added to the set: a partial
                // update needs its base document from the cache, and any other change gets an
                // invalid placeholder.
                if (!documents.containsKey(change.key())) {
                    val key = change.key()
                    documents.put(
                        key,
                        if (change.change() is PartialUpdate) documentsView.documentCache.get(key) else EditableDocument.invalid(key)
                    )
                }
                largestBatchId = Math.max(largestBatchId, change.batchId())
            }
            documentsView.populateOverlays(overlays, documents.keys)
            val result = BatchResult.of(
                largestBatchId,
                documentsView.computeViews(documents, overlays, Collections.emptySet())
            )
            val changedDocuments = result.documents
            store.updateEntries(changedDocuments)
            var newOffset = existingOffset
            // Moves the offset forward to the largest changed document offset and never back. For
            // example, with stored offset 5 and changed documents at 3 and 8, newOffset becomes 8.
            for (entry in changedDocuments) {
                val documentOffset = IndexDefinition.Offset.of(entry.value)
                if (documentOffset.compareTo(newOffset) > 0) {
                    newOffset = documentOffset
                }
            }
            // Read time and key come from the advanced document offset, while the batch id is the
            // larger of the overlay batch and the stored one.
            val updatedOffset = Checkpoint(
                newOffset.readTime,
                newOffset.key,
                Math.max(result.batchId, existingOffset.batchId)
            )
            DebugLog.d("IndexBackfiller", "Updating offset: %s", updatedOffset)
            store.updateOffset(collection, updatedOffset)
            // The budget shrinks by the changed documents written, not by the raw reads. For
            // example, with a budget of 50, 30 changes leave 20 for the next collection.
            remaining -= changedDocuments.size
            processedCollections.add(collection)
        }
        // With a limit of 50 and 20 left, this returns 30.
        return limit - remaining
    }

    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val panel = target as SidebarPanelView
        val insets: Insets = compat.getInsets(WindowInsetsCompat.Type.systemBars())
        val rect = Rect()
        val window: Window = panel.sidebarHost.activity().window
        window.decorView.getWindowVisibleDisplayFrame(rect)
        val top = rect.top
        val bottom = insets.bottom
        // Padding is set only when a bottom system-bar inset exists. For example, with insets top
        // 0 and bottom 48 and a visible frame top of 63, the padding becomes top 63 and bottom 48.
        if (bottom != 0) {
            val insetTop = insets.top
            val paddingTop = if (insetTop != 0) insetTop else top
            panel.setPadding(panel.paddingLeft, paddingTop, panel.paddingRight, bottom)
        }
        // The insets are consumed, so child views receive none of them.
        return WindowInsetsCompat.CONSUMED
    }
}
