/*
 * Fetches popular hotwords by turning the callback-based getHotwordsCoroutine into a suspending
 * call, after starting SDK initialization once. Cancellation becomes the user_cancelled_job error.
 * Any other exception is logged as a hotword_api_fail analytics event, with its message and
 * placement, before becoming an error result.
 */
package app.ixvebex

import app.analytics.SearchFacade
import app.hotwords.getHotwordsCoroutine
import app.hotwords.HotwordsSdk
import app.launcher.BaseInitializer
import app.launcher.InitHotwordsJob
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.model.IxveBex
import com.welrovan.android.model.Result
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class IxveBexFetcher {

    suspend fun getPopularWords(placementId: String?, count: Int): Result<List<IxveBex>?> {
        val initialized = HotwordsSdk.initialized
        // Only the first caller that sees the flag false starts initialization. initializeIfNeeded
        // clears the flag when it cannot launch, so a later call tries again.
        if (initialized.compareAndSet(false, true)) {
            initializeIfNeeded()
        }

        return try {
            // The caller suspends until the adapter resumes cont. The fetch itself runs on the SDK
            // scope, not on the caller's coroutine.
            val response = suspendCancellableCoroutine<List<IxveBex>?> { cont ->
                val callback = ContinuationCallbackAdapter(cont)
                HotwordsSdk.scope.launch { getHotwordsCoroutine(count, callback, placementId) }
            }
            Result.success(response)
        } catch (e: Exception) {
            // Kotlin's CancellationException is an alias of this java.util.concurrent type, so
            // coroutine cancellation takes this branch too.
            if (e is CancellationException) {
                return Result.error("user_cancelled_job")
            }
            val event = CustomAnalyticsEvent.Event.newEvent("hotword_api_fail")
                .addProperty("strvalue", e.message)
                .addProperty("mobile_unit_id", placementId)
            SearchFacade.logCustomEvent(event)
            Result.error(e.message.toString())
        }
    }

    private fun initializeIfNeeded() {
        val baseInitializer = BaseInitializer.Companion.getInstance()
        // With no live context, nothing is launched and the flag is cleared for a later attempt.
        baseInitializer.contextRef?.get()?.let { ctx ->
            baseInitializer.scope.launch { InitHotwordsJob(ctx, baseInitializer).initHotwords() }
        } ?: HotwordsSdk.initialized.set(false)

    }


}
