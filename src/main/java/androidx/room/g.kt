/*
 * A Runnable that uses the selector a to apply the single argument c to the target b. Its jobs
 * include showing a toast, updating lists and task views, vibrating, finishing a job, and adding a
 * value to a lazily filled set. The last three branches handle enqueuing a payload and reading a
 * CPU sample. Any value of a outside 0 to 10 is treated as a CPU sample request.
 */
package androidx.room

import android.app.job.JobParameters
import android.os.VibrationEffect
import android.widget.Toast

import androidx.window.embedding.ExtensionEmbeddingBackend

import com.android.launcher3.LauncherAppTransitionManagerImpl
import com.android.launcher3.allapps.AllAppsGridAdapter
import com.android.launcher3.userevent.nano.LauncherLogProto
import com.android.launcher3.util.PendingAnimation
import com.android.quickstep.HapticFeedbackHelper
import com.android.quickstep.views.TaskListView
import com.android.quickstep.views.TaskView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

import app.drawable.BlurProvider

import components.LazyValueSet

import events.EventPayload

import inject.ValueProvider

import remote.ContentHandler

import app.metrics.CpuSampler

class g(@JvmField val a: Int, @JvmField val b: Any, @JvmField val c: Any) : Runnable
{
    override fun run()
    {
        when(a)
        {
            0 -> QueryInterceptorDatabase.I(b as QueryInterceptorDatabase, c as String)
            1 ->
                ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                    b as ExtensionEmbeddingBackend.SplitListenerWrapper,
                    c as List<Nothing>
                )
            2 ->
            {
                val provider = b as BlurProvider
                Toast.makeText(provider.context, c as String, Toast.LENGTH_SHORT).show()
            }
            3 -> {
                LauncherAppTransitionManagerImpl.updateTaskListView(b as LauncherAppTransitionManagerImpl, c as TaskListView)
            }
            4 ->
                AllAppsGridAdapter.updateItems(b as AllAppsGridAdapter, c as List<Nothing>)
            5 ->
            {
                (b as HapticFeedbackHelper).vibrator.vibrate((c as VibrationEffect))
            }
            6 -> (b as TaskListView.EndCallback).onEnd(c as PendingAnimation.OnEndListener)
            7 ->
            {
                val taskView = b as TaskView
                val current = c as PendingAnimation
                // The animation is finished as a swipe before the task view's state is reset.
                current.finish(true, LauncherLogProto.Action.Touch.SWIPE)
                taskView.resetState(false, false)
            }
            // Passing false to jobFinished tells the scheduler not to reschedule the job.
            8 -> (b as JobInfoSchedulerService).jobFinished(c as JobParameters, false)
            9 ->
            {
                val provider = b as LazyValueSet
                val task = c as ValueProvider<*>
                // value starts as the provider itself, so the unresolved branch stores the
                // provider, while the resolved branch replaces it with task.get(). That get() runs
                // while the provider's lock is held.
                var value: Any? = task
                // Before the values are resolved the provider itself is queued, afterwards its value is added
                synchronized(provider) {
                    (if (provider.values == null) {
                        provider.providers
                    } else {
                        value = task.get()
                        provider.values
                    } as MutableSet<Any?>).add(value)
                }
            }
            10 ->
            {
                val handler = b as ContentHandler
                val payload = c as EventPayload
                // The payload is not handled here. It is wrapped and queued on the handler's async
                // queue.
                val task = i_2(4, handler, payload)
                handler.asyncQueue.enqueue(task)
            }
            else ->
            {
                val sampler = b as CpuSampler
                val sample = sampler.readSample(c as com.google.firebase.perf.util.h)
                // A null sample is dropped, so samples gets at most one entry per run.
                if (sample != null)
                {
                    sampler.samples.add(sample)
                }
            }
        }
    }

}
