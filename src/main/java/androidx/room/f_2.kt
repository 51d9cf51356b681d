/*
 * A Runnable that takes three operands and uses the selector a to choose one call. It can run a
 * query step, save a push subscription, apply a folder update or a session update, or wrap a
 * metric payload in an envelope and log it.
 */
package androidx.room

import android.content.Context

import androidx.sqlite.db.SupportSQLiteQuery

import com.android.launcher3.FolderInfo
import com.android.launcher3.model.ModelWriter
import com.google.firebase.perf.session.SessionManager

import perfproto.MetricEnvelope
import perfproto.MetricPayload
import perfproto.ProcessState
import perfsession.PerfSession
import perftransport.TransportManager
import webpush.WebPushApi

class f_2(@JvmField val b: Any, @JvmField val c: Any, @JvmField val a: Int, @JvmField val d: Any) : Runnable
{
    override fun run()
    {
        when(a)
        {
            0       -> QueryInterceptorDatabase.a(b as QueryInterceptorDatabase, c as SupportSQLiteQuery, d as QueryInterceptorProgram)
            1       -> {
                // This branch reads only c and d. b is ignored.
                WebPushApi.saveSubscription(c as String, d as String)
            }
            2       -> ModelWriter.applyFolderUpdate(b as ModelWriter, c as FolderInfo, d as ModelWriter.ModelVerifier)
            3       -> SessionManager.b(b as SessionManager, c as Context, d as PerfSession)
            else    -> {
                // c becomes the envelope's payload, and d is passed along as the process state
                // when the envelope is logged.
                val manager = b as TransportManager
                val builder = MetricEnvelope.newBuilder()
                builder.setPayload(c as MetricPayload)
                manager.logMetric(builder, d as ProcessState)
            }
        }
    }
}
