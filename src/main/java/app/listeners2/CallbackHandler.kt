/*
 * Bundles several callback interfaces into one object, and each method casts the stored target to
 * the type it expects. Which method runs depends on which interface the caller holds. Only
 * getProgress reads kind; the other methods ignore it. If the target type does not match the
 * callback that is invoked, the cast throws ClassCastException.
 */
package app.listeners2

import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.window.embedding.c_2
import app.integration.AnimationHolder
import ch.android.launcher.LawnchairApp
import com.android.launcher3.help.page.HelpActivity
import com.android.systemui.shared.system.RemoteAnimationTargetCompat
import com.google.firebase.messaging.FirebaseMessaging
import executors.AppExecutors
import motion.AnimationState
import app.gesture3.WindowTransitionController

class CallbackHandler(
    val target: Any,
    val kind: Int,
) : t7.d_2<Any?>,
    ActivityResultCallback<ActivityResult>,
    WindowTransitionController.ProgressCallback,
    d6.b_2.a_2<Any?>,
    ib.a_2.a_3<Any?>,
    t7.f_2<Any?> {

    /**
     * Calls d() on the result only when the flag is true. The flag is read under messaging.g's
     * lock: g.c is used when it is non-null, otherwise a.h(). If the result is null and the flag
     * is true, the !! assertion throws.
     */
    override fun onSuccess(result: Any?) {
        val messaging = target as FirebaseMessaging
        val subscriber = result as ob.d0_2?

        val enabled =
            synchronized(messaging.g) {
                messaging.g.a()
                messaging.g.c
                    ?: messaging.a.h()
            }
        if (enabled) {
            subscriber!!.d()
        }
    }

    override fun a(provider: ib.b_2<Any?>): Unit {
        val proxy = target as ca.c_2
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
        val component = provider.get() as ca.a_2?
        proxy.b.set(component)
    }

    /**
     * Passes every item from controller.b.r() to controller.c.a with the argument 1, then returns
     * null.
     */
    override fun execute(): Any? {
        val controller = target as b6.n_2
        controller.b.r().forEach { item ->
            controller.c.a(item, 1)
        }
        return null
    }

    override fun onActivityResult(result: ActivityResult): Unit =
        HelpActivity.onDetailResult(target as HelpActivity, result)

    override fun getProgress(
        mode: RemoteAnimationTargetCompat,
        progress: Float,
    ): Float =
        when (kind) {
            // Kind 2 reads progress from an AnimationHolder's state, and every other kind reads it
            // from an AnimationState's params. Both incoming arguments are ignored.
            2 -> (target as AnimationHolder).state.progress
            else -> (target as AnimationState).params.progress
        }

    override fun onComplete(task: t7.i_2<Any?>): Unit {
        val app = target as LawnchairApp
        // The c_2 built from the app is posted to the main executor only when p() on the task
        // returns true.
        if (task.p()) AppExecutors.getInstance().getMain().execute(c_2(app, 1))
    }
}
