/*
 * Background work that connects to the Play install referrer service and turns the connection
 * outcome into a work Result. It first compares the attempt count with a retry limit from remote
 * config, and it fails with an analytics event once that limit is passed. Otherwise it suspends
 * until a listener callback resumes it. On OK it hands the client to ReferrerUtils.processReferrer
 * and succeeds. Transient service states and developer errors ask for a retry, and an unsupported
 * feature ends with success.
 */
package com.welrovan.android.referrer

import android.content.Context
import androidx.work.WorkerParameters
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsPusher
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.welrovan.android.base.BaseLauncherWorker
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.UnsupportedEncodingException
import kotlin.coroutines.resume
import remoteconfig.RemoteConfigStore

class PlayReferrerWorker(context: Context, workParams: WorkerParameters) :
    BaseLauncherWorker(context, workParams) {
    /**
     * Built once per worker and shared with ReferrerUtils, which ends the connection after reading
     * the referrer.
     */
    private val referrerClient: InstallReferrerClient = InstallReferrerClient.newBuilder(context).build()

    override suspend fun safeDoWork(): Result {
        // runAttemptCount starts at 0, so a limit of 3 lets attempts 0 through 3 run and fails the
        // fifth attempt, which has count 4.
        if (runAttemptCount > RemoteConfigStore.getInstance().getInt("referrer_max_retries")) {
            AnalyticsPusher.push(AnalyticsEvent.EventFactory.create("play_referrer_max_retries_failed"))
            return Result.failure()
        }

        return suspendCancellableCoroutine { cont ->
            val listener = object : InstallReferrerStateListener {

                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            try {
                                // processReferrer launches its own coroutine and returns at once,
                                // so success is resumed before the referrer string is read; the
                                // "referrer_processed" input defaults to false.
                                ReferrerUtils.processReferrer(appContext, inputData.getBoolean("referrer_processed", false), referrerClient)
                            } catch (ex: UnsupportedEncodingException) {
                                ex.message
                                ex.printStackTrace()
                                // The connection is closed here on an encoding error, and the
                                // finally block below still reports success.
                                if (referrerClient.isReady) {
                                    referrerClient.endConnection()
                                }
                            } finally {
                                try {
                                    // Every resume checks isActive because resuming an already
                                    // resumed or cancelled continuation throws; the surrounding
                                    // try swallows any such race.
                                    if (cont.isActive) cont.resume(Result.success())
                                } catch (ex: Exception) {
                                }
                            }
                        }
                        // A retry result counts toward runAttemptCount, so repeated disconnects
                        // eventually reach the limit checked above.
                        InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED,
                        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            try {
                                if (cont.isActive) cont.resume(Result.retry())
                            } catch (ex: Exception) {
                            }
                        }
                        // Reported to analytics before retrying, so each developer error leaves a
                        // trace even though the attempt is repeated.
                        InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> {
                            AnalyticsPusher.push(AnalyticsEvent.EventFactory.create("play_referrer_dev_error"))
                            try {
                                if (cont.isActive) cont.resume(Result.retry())
                            } catch (ex: Exception) {
                            }
                        }
                        // A retry cannot change an unsupported feature, so the connection is ended
                        // and the work completes as successful.
                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            if (referrerClient.isReady) {
                                referrerClient.endConnection()
                            }
                            try {
                                if (cont.isActive) cont.resume(Result.success())
                            } catch (ex: Exception) {
                            }
                        }
                    }
                }

                // A disconnect that arrives after setup has already resumed is ignored by the
                // isActive check; an earlier one requests a retry.
                override fun onInstallReferrerServiceDisconnected() {
                    try {
                        if (cont.isActive) cont.resume(Result.retry())
                    } catch (ex: Exception) {
                    }
                }
            }

            // Returns immediately; the outcome arrives only through the listener above.
            referrerClient.startConnection(listener)
        }
    }
}
