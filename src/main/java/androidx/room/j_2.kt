/*
 * A Runnable with the same shape as the others: the selector a chooses how b and c are combined.
 * Its jobs include running a transaction step, forwarding layout or result events, saving two
 * query tags from a URL, dismissing a task, and supplying a deferred value exactly once. It can
 * also reset a connection timer and take a CPU sample. Values of a outside 0 to 7 fall through to
 * the sampling branch.
 */
package androidx.room

import android.net.Uri
import android.os.Handler

import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend

import ch.android.launcher.worker.YahooTypeTagWorker

import com.android.quickstep.views.TaskListView
import com.android.quickstep.views.TaskView

import common.PrefsProvider
import launcher.SwitchRunnable

import components.DeferredProvider

import events.EventPayload

import inject.ValueProvider

import logging.DebugLog

import java.util.function.Consumer

import remote.ContentHandler

import results.ResultEvent
import results.ResultListener

import app.metrics.CpuSampler

import settings.KeyValueStore

class j_2(@JvmField val a: Int, @JvmField val b: Any, @JvmField val c: Any) : Runnable
{
    override fun run()
    {
        when (a)
        {
            0 ->
            {
                TransactionExecutor.a(b as Runnable, c as TransactionExecutor)
            }
            1 ->
            {
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(
                    b as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper,
                    c as WindowLayoutInfo
                )
            }
            2 ->
            {
                val listener = b as ResultListener
                val event = c as ResultEvent
                listener.onResult(event)
            }
            3 ->
            {
                val yahooUrl = b as String
                val worker = c as YahooTypeTagWorker
                // getQueryParameter returns null for an absent parameter. A URL carrying only one
                // of the two tags therefore leaves both stored values unchanged.
                val uri = Uri.parse(yahooUrl)
                val hspart = uri.getQueryParameter("hspart")
                val hsimp = uri.getQueryParameter("hsimp")
                // Store both tags only when both are present
                if (!hspart.isNullOrEmpty() && !hsimp.isNullOrEmpty())
                {
                    (PrefsProvider.get(worker.applicationContext).store as KeyValueStore).putString("hspart_pref", hspart)
                    (PrefsProvider.get(worker.applicationContext).store as KeyValueStore).putString("hsimp_pref", hsimp)
                }
            }
            4 -> (b as TaskListView.TaskStackListener).outer.dismissTask(c as TaskView, true, false)
            5 -> (b as Handler).post(androidx.core.widget.a_2(c as Consumer<*>, 13))
            6 ->
            {
                val provider = b as DeferredProvider
                val task = c as ValueProvider<*>
                // The delegate must still be the EMPTY marker. A second call finds the earlier
                // task there and throws.
                if (provider.delegate !== DeferredProvider.EMPTY)
                {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val listener = synchronized(provider) {
                    val pending = provider.handler
                    provider.handler = null
                    provider.delegate = task
                    pending
                }
                // The pending handler is taken and cleared while the lock is held, but it is
                // notified only after the lock is released.
                listener.onProvided(task)
            }
            7 ->
            {
                (b as ContentHandler).let { handler ->
                    val payload = c as EventPayload
                    DebugLog.debug("GrpcCallProvider", "connectivityAttemptTimer elapsed. Resetting the channel.")
                    // Cancelling and clearing the timer before enqueuing the reset means a later
                    // attempt starts without a stale timer.
                    if (handler.connectivityAttemptTimer != null) {
                        DebugLog.debug("GrpcCallProvider", "Clearing the connectivityAttemptTimer")
                        handler.connectivityAttemptTimer!!.cancel()
                        handler.connectivityAttemptTimer = null
                    }
                    handler.asyncQueue.enqueue(SwitchRunnable(8, handler, payload))
                }
            }
            else ->
            {
                val sampler = b as CpuSampler
                val sample = sampler.readSample(c as com.google.firebase.perf.util.h)
                if (sample != null)
                {
                    sampler.samples.add(sample)
                }
            }
        }
    }
}
