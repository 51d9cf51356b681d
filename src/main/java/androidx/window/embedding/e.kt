/*
 * Routes one stored target through many callback interfaces, including insets, lazy service
 * arrival, preference clicks and changes, rule tests, future cancellation and screen binding. Each
 * override casts target to the type its role needs and either works on it or hands it to a static
 * helper.
 */
package androidx.window.embedding

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.preference.Preference
import androidx.window.extensions.core.util.function.Predicate
import ch.android.launcher.settings.ui.controllers.LawnstepController
import ch.android.launcher.settings.ui.controllers.TearDropSettingController
import com.android.launcher3.LauncherModel
import com.android.launcher3.util.IntArray
import com.google.firebase.perf.config.RemoteConfigManager
import deferred.LazyValue
import deferred.Task2
import provider.LazyServiceProvider
import service.RemoteService
import java.util.concurrent.ScheduledFuture
import tasks.AnimationCallback
import tasks.PendingTask
import tasks.ProgressCallback

class e(val target: Any) : Predicate<Any>,
    Preference.OnPreferenceClickListener,
    LauncherModel.CallbackTask,
    LazyValue.TaskListener,
    ProgressCallback<Boolean>,
    OnApplyWindowInsetsListener,
    Preference.OnPreferenceChangeListener,
    AnimationCallback<Any?> {
    /**
     * Applies both system-bar insets as padding even when they are zero, unlike the sidebar
     * listener, which skips the update when there is no bottom inset.
     */
    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val parent = target as ConstraintLayout
        val insets: Insets = compat.getInsets(WindowInsetsCompat.Type.systemBars())
        val top = insets.top
        val bottom = insets.bottom
        parent.setPadding(parent.paddingLeft, top, parent.paddingRight, bottom)
        return WindowInsetsCompat.CONSUMED
    }

    override fun onAvailable(task: Task2) {
        val provider = target as LazyServiceProvider
        // The service is assigned and initialised under the provider's lock, so other code that
        // synchronizes on the provider sees the service only after init has run. A null service
        // leaves the field null and skips init.
        synchronized(provider) {
            val service = task.get() as RemoteService?
            provider.service = service
            service?.init()
        }
    }

    override fun test(t: Any) = EmbeddingAdapter.i(target as SplitPlaceholderRule, t as Activity)
    override fun onComplete(task: PendingTask<Any?>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    override fun onSuccess(result: Boolean?) = RemoteConfigManager.a(target as RemoteConfigManager, result)
    override fun onPreferenceChange(preference: Preference, newValue: Any?) =
        TearDropSettingController.onPreferenceChange(target as Context, preference, newValue)

    override fun onPreferenceClick(preference: Preference) = LawnstepController.onPreferenceClick(target as Context, preference)
    /**
     * Target must be the launcher's own IntArray type, not Kotlin's IntArray.
     */
    override fun execute(callbacks: LauncherModel.Callbacks) = callbacks.bindScreens(target as IntArray)
}
