/*
 * Handles the completion of a task whose result is used as the device id. On success it may log
 * the registration token to analytics and may register a web push subscription on WebPushApi's
 * executor. It then stores the token under ftoken_id in every successful case. A failed task
 * changes nothing.
 */
package messaging

import android.content.Context
import android.text.TextUtils
import app.analytics.SearchFacade
import app.launcher.ui.SharedPreferencesDataStore
import ch.android.launcher.LawnchairApp
import ch.android.launcher.firebase.PushNotificationService
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.welrovan.android.model.CustomAnalyticsEvent
import launcher.LauncherHelper
import remoteconfig.RemoteConfigStore
import webpush.WebPushApi
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class TokenRefreshListener(private val service: PushNotificationService, private val token: String) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        val ctx: Context = service
        val regToken = token
        if (task.isSuccessful) {
            val deviceId = task.result
            val settings: SharedPreferencesDataStore = LauncherHelper.getInstance(ctx.applicationContext).dataStore
            // The empty default makes a missing user id read as empty, and an empty id skips the
            // analytics event below.
            val uniqueUserId: String? = settings.getString("unique_user_id", "")
            // Caller's simple class and method name; the result is not used
            val stackTraceElement = Thread.currentThread().stackTrace[2]
            val className = stackTraceElement.className
            className.substringAfterLast('.', className)
            stackTraceElement.methodName
            if (!TextUtils.isEmpty(uniqueUserId)) {
                CustomAnalyticsEvent.Event.newEvent("fcm_registration_token").addProperty("reg_token", regToken).addProperty("device_id", deviceId)
                        .also { event -> SearchFacade.logCustomEvent(event) }
            }
            // Web push registration needs a non-empty token and the webpush_enable remote flag.
            if (!TextUtils.isEmpty(regToken)) {
                WebPushApi().also { webPushApi: WebPushApi ->
                    if (RemoteConfigStore.getBoolean("webpush_enable")) {
                        // Needs LawnchairApp.instance to be set, otherwise the !! throws.
                        LauncherHelper.getInstance(LawnchairApp.instance!!).dataStore.getString("unique_user_id", "")
                                .also { userId: String? ->
                                    val affiliateIdEmpty: Boolean = SearchFacade.getAffiliateId().isNullOrEmpty()
                                    val scheduledExecutorService: ScheduledExecutorService = WebPushApi.executor
                                    // Without an affiliate id and a user id the registration is delayed
                                    if (affiliateIdEmpty && userId.isNullOrEmpty()) {
                                        // The delay comes from webpush_init_delay_millis in
                                        // milliseconds, and both branches run saveSubscription on
                                        // the same WebPushApi.executor.
                                        scheduledExecutorService.schedule(
                                                Runnable { WebPushApi.saveSubscription(regToken, deviceId) },
                                                RemoteConfigStore.getInstance().getLong("webpush_init_delay_millis"), TimeUnit.MILLISECONDS
                                        )
                                    } else {
                                        // With either id present, the subscription is saved as
                                        // soon as the executor runs the task.
                                        scheduledExecutorService.submit(Runnable { WebPushApi.saveSubscription(regToken, deviceId) })
                                    }
                                }
                    }
                }
            }
            // Stored even when web push is disabled or the token is empty.
            settings.putString("ftoken_id", regToken)
        }
    }


}
