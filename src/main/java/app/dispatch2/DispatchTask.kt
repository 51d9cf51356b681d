/*
 * Carries a deferred action chosen by kind: 0 clears the controller's pending state and sends the
 * launcher to the payload state, passing false to goToState; any other kind saves a push
 * subscription from two strings.
 */
package app.dispatch2

import com.android.launcher3.LauncherState
import webpush.WebPushApi

/**
 * Runnable whose action is selected by [kind].
 */
class DispatchTask(
    @JvmField val target: Any,
    @JvmField val payload: Any,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> with(target as LauncherStateController) {
                (payload as LauncherState)
                pendingState = null
                launcher.stateManager.goToState(payload, false)
            }

            else -> {
                payload as String
                extra as String
                WebPushApi.saveSubscription(payload, extra)
            }
        }
    }
}
