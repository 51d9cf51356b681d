/*
 * Reads the install referrer and records it in analytics at most once per stored flag.
 * processReferrer reads the referrer on an IO coroutine, hands the string to
 * processReferrerString, logs any failure and ends the client connection when the client is ready.
 * processReferrerString proceeds only if both the stored "referre_processed" preference and the
 * caller's flag are false. It then commits the flag, pushes the referrer event and a device
 * install event. If something throws before the event is pushed, the flag is cleared again and an
 * error event carries the exception message.
 */
package com.welrovan.android.referrer

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.RemoteException
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsPusher
import com.android.installreferrer.api.InstallReferrerClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import launcher.LauncherHelper
import logging.logDebug
import logging.logWarning
import java.io.UnsupportedEncodingException

class ReferrerUtils {
    companion object {
        @Throws(UnsupportedEncodingException::class)
        fun processReferrer(context: Context, referrerProcessed: Boolean, referrerClient: InstallReferrerClient) {
            // A fresh scope is created per call and not kept, so the read runs detached and the
            // function returns before it finishes.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Reading from the service can throw RemoteException when the link fails,
                    // which the first catch logs.
                    val response = referrerClient.installReferrer
                    val referrerUrl = response.installReferrer
                    processReferrerString(context, referrerProcessed, referrerUrl)
                } catch (ex: RemoteException) {
                    ex.message
                    val message = ex.message
                    if (message != null) {
                        logWarning("RemoteException in processReferrer ==> $message")
                    } else {
                        logWarning("RemoteException in processReferrer")
                    }
                } catch (ex: Exception) {
                    val message = ex.message
                    if (message != null) {
                        logWarning("Exception in processReferrer ==> $message")
                    } else {
                        logWarning("Exception in processReferrer, but not RemoteException")
                    }
                } finally {
                    // Runs whether the read succeeded or failed, so the connection is not left
                    // open after one read.
                    if (referrerClient.isReady) {
                        referrerClient.endConnection()
                    }
                }
            }
        }

        fun processReferrerString(context: Context, referrerProcessed: Boolean, referrerUrl: String) {
            // Decides in the catch block whether the stored flag may be cleared for another try.
            var eventPushed = false
            try {
                val preferences = LauncherHelper.getInstance(context).dataStore
                // This key must match the ones written below and in the catch block; the code
                // spells it "referre_processed" in all three places.
                val alreadyProcessed = preferences.getBoolean("referre_processed", false)

                if (!alreadyProcessed) {
                    // Either flag being true skips everything, and no event of any kind is sent.
                    if (!referrerProcessed) {
                        val preferences = LauncherHelper.getInstance(context).dataStore
                        val editor: SharedPreferences.Editor = preferences.sharedPreferences.edit()
                        editor.putBoolean("referre_processed", true)
                        // commit writes synchronously, so the flag is stored before the event goes
                        // out and a later call sees it set.
                        editor.commit()

                        val event = AnalyticsEvent.EventFactory.create("processing_play_referrer")
                        event.putParam(referrerUrl, "strvalue")
                        AnalyticsPusher.push(event)
                        // From here on, a failure keeps the flag set, because the event has
                        // already been delivered.
                        eventPushed = true

                        logDeviceInstall()

                        event.toString()
                    }
                }
            } catch (ex: Exception) {
                // On a failure before the event was pushed the flag is cleared so a later run can
                // try again. The error message, which may be null, is reported.
                if (!eventPushed) {
                    val preferences = LauncherHelper.getInstance(context).dataStore
                    preferences.putBoolean("referre_processed", false)
                }

                // Sent for every caught exception, whether or not the flag was cleared; the
                // message may be null.
                val event = AnalyticsEvent.EventFactory.create("referrer_process_error")
                event.putParam(ex.message, "strvalue")
                AnalyticsPusher.push(event)
            }
        }

        fun logDeviceInstall() {
            // For manufacturer "Maker" and release "13" this gives "Install_Maker_13"; the event
            // name itself varies with each device.
            val deviceString: String = "Install" + "_" + Build.MANUFACTURER + "_" + Build.VERSION.RELEASE
            logDebug("a", deviceString)
            val event: AnalyticsEvent = AnalyticsEvent.EventFactory.create(deviceString)
            AnalyticsPusher.push(event)
        }
    }
}
