/*
 * Adapts one stored target to a second set of callbacks: intent filtering, gesture handler
 * creation, cursor decoding, the notification-permission result, widget label updates and task
 * result forwarding. Each override casts target to the type its role needs and forwards to it, so
 * a mismatched target throws ClassCastException when that callback fires.
 */
package androidx.window.embedding

import analytics.AnalyticsReporter
import android.app.ActivityManager
import android.content.Intent
import android.database.Cursor
import android.os.UserHandle
import androidx.activity.result.ActivityResultCallback
import androidx.window.extensions.core.util.function.Predicate
import com.android.launcher3.LauncherModel
import com.android.launcher3.icons.cache.IconCacheUpdateHandler
import com.android.quickstep.TouchInteractionService
import com.welrovan.android.model.CustomAnalyticsEvent
import gestures.AnimationState
import indexing.SQLiteBatchStore
import app.base.BaseOnBoardingScreen
import tasks.CompletionCallback
import tasks.PendingTask
import tasks.ResultSource
import indexing.Function as AdCallback
import java.util.Objects

class d_2(
    val target: Any
) : Predicate<Any>,
    IconCacheUpdateHandler.OnUpdateCallback,
    com.android.quickstep.c_2.c_3,
    CompletionCallback<Any?, Any?>,
    AdCallback<Cursor, Any?>, ActivityResultCallback<Boolean> {
    /**
     * Matches when any of the ActivityRule's filters accepts the intent, and never when the rule
     * has no filters.
     */
    override fun test(t: Any): Boolean = (target as ActivityRule).filters.any { it.matchesIntent(t as Intent) }

    override fun a(
        taskInfo: ActivityManager.RunningTaskInfo?,
        visibilityChangeTime: Long,
        activityWasLaunched: Boolean,
        activityWasAlreadyStarted: Boolean
    ): com.android.quickstep.c_2 {

        // Initializing new AnimationState instance per each call.
        val tis: TouchInteractionService = target as TouchInteractionService
        val handler: com.android.quickstep.c_2 = AnimationState(
            tis, tis.D, taskInfo,
            tis.A, tis.G, activityWasAlreadyStarted, activityWasLaunched
        )

        return handler
    }

    override fun apply(cursor: Cursor): Any? {
        val store = target as SQLiteBatchStore
        // Reads column 0 as an int and column 1 as a blob, so the cursor's query must select those
        // two columns in that order.
        return store.decodeBatch(cursor.getInt(0), cursor.getBlob(1))
    }

    override fun onActivityResult(result: Boolean) {
        val screen = target as BaseOnBoardingScreen
        // The interaction flag is stored whether permission was granted or denied, before the
        // matching analytics event is sent.
        screen.prefs.putBoolean("Onboarding_notification_permission_dialog_interaction", true)
        val event = if (result) {
            CustomAnalyticsEvent.Event.newEvent("Onboarding_notification_permission_granted")
        } else {
            CustomAnalyticsEvent.Event.newEvent("Onboarding_notification_permission_denied")
        }
        AnalyticsReporter.track(event)
    }

    /**
     * Forwards to the model's widget-label update rather than its icon update.
     */
    override fun onPackageIconsUpdated(updatedPackages: HashSet<String>?, user: UserHandle?) {
        (target as LauncherModel).onWidgetLabelsUpdated(updatedPackages, user)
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
}
