/*
 * Posts web push notifications, reports their lifecycle events, and registers the device's push
 * subscription with a remote endpoint. showNotification builds the notification and attaches
 * broadcast PendingIntents for click, dismiss and each button, all aimed at
 * NotificationHandlerReceiver. It makes sure the channel exists and posts only when the system
 * allows it, reporting ndisplayed or nnotdisplayed. sendEvent only queues a WebPushEventTask on
 * the shared two-thread executor, so IP lookup and HTTP happen off the caller's thread.
 * saveSubscription, by contrast, runs on the caller's thread and blocks on the public IP lookup
 * before firing its request.
 */
package webpush

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import ch.android.launcher.LawnchairApp
import ch.android.launcher.LauncherChooser
import ch.android.launcher.webpush.NotificationHandlerReceiver
import ch.android.launcher.webpush.model.NotificationMessage
import com.android.launcher3.R
import com.google.gson.Gson
import com.welrovan.android.model.CustomAnalyticsEvent
import app.analytics.SearchFacade
import app.device.DeviceInfo
import model.NotificationWidget
import app.fetch.HttpFetcher
import app.fetch.StreamCallback
import app.fetch.StreamSource
import app.launcher.ui.SharedPreferencesDataStore
import launcher.LauncherHelper
import remoteconfig.RemoteConfigStore
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class WebPushApi {
    fun showNotification(
        message: NotificationMessage,
        bitmapIcon: Bitmap?,
        widgetsList: List<NotificationWidget>?,
        bigPicture: Bitmap?,
    ) {
        // Repeats NotificationTask's check, so direct callers also skip messages without both
        // title and text.
        if (message.title.isEmpty() || message.message.isEmpty()) {
            return
        }
        val notificationBuilder = NotificationCompat.Builder(
            LawnchairApp.getContext(),
            "recommendation_notification_channel"
        )
            .setContentTitle(message.title)
            .setColor(Color.parseColor("#735fe1"))
            .setContentText(message.message)
            .setAutoCancel(true)
            .setGroup("web_notification_group")
            .setSmallIcon(R.drawable.ic_notification)
        // A numeric id is used as is. Text, or a number outside Int range, falls back to its hash;
        // for example, "abc" becomes 96354.
        val notificationId: Int = try {
            message.notificationId.toInt()
        } catch (e: Exception) {
            message.notificationId.hashCode()
        }

        val clickIntent = Intent(LawnchairApp.getContext(), NotificationHandlerReceiver::class.java)
        clickIntent.setAction("webpush_notification_click")
        // The redirect target travels as the intent data.
        clickIntent.data = Uri.parse(message.redirectTo)
        clickIntent.putExtra("post_back_data", message.postBackData)
        clickIntent.putExtra("notification_id", notificationId)
        // All PendingIntents for one notification share notificationId as request code. They stay
        // distinct because the system compares action and data, not extras.
        val clickPendingIntent = createPendingIntent(notificationId, clickIntent)
        notificationBuilder.setContentIntent(clickPendingIntent)

        val dismissIntent =
            Intent(LawnchairApp.getContext(), NotificationHandlerReceiver::class.java)
        dismissIntent.setAction("webpush_notification_dismiss")
        dismissIntent.putExtra("post_back_data", message.postBackData)
        dismissIntent.putExtra("notification_id", notificationId)
        val dismissPendingIntent = createPendingIntent(notificationId, dismissIntent)
        // Fires on swipe-away, so the receiver can tell dismissals from clicks by action.
        notificationBuilder.setDeleteIntent(dismissPendingIntent)

        if (bitmapIcon != null) {
            notificationBuilder.setLargeIcon(bitmapIcon)
        }
        if (bigPicture != null) {
            notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bigPicture))
        }

        // Buttons share one action and differ only by their url in the intent data. A null list
        // adds no buttons, and each action has no icon.
        widgetsList?.forEach { buttonData ->
            val intent =
                Intent(LawnchairApp.getContext(), NotificationHandlerReceiver::class.java)
            intent.setAction("webpush_notification_button_click")
            intent.data = Uri.parse(buttonData.url)
            intent.putExtra("title", buttonData.title)
            intent.putExtra("button_type", buttonData.buttonType)
            intent.putExtra("post_back_data", message.postBackData)
            intent.putExtra("notification_id", notificationId)
            val buttonIntent: PendingIntent =
                createPendingIntent(notificationId, intent)
            notificationBuilder.addAction(0, buttonData.title, buttonIntent)
        }
        val notificationManager =
            LawnchairApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The channel is created on first use, with default importance. Once it exists, later
        // calls leave any user changes to it in place.
        val channelExists = notificationManager.getNotificationChannel(
            "recommendation_notification_channel"
        ) != null
        if (!channelExists) {
            val channel = NotificationChannel(
                "recommendation_notification_channel", "Recommendations",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        // Posting requires both app-level notifications to be on and the channel not to be set to
        // IMPORTANCE_NONE by the user.
        val notificationsEnabled = (NotificationManagerCompat.from(LawnchairApp.getContext())
            .areNotificationsEnabled()
                && notificationManager.getNotificationChannel("recommendation_notification_channel").importance != NotificationManager.IMPORTANCE_NONE)
        if (notificationsEnabled) {
            // Reusing an id replaces an earlier notification with the same id. FLAG_CANCEL_CURRENT
            // also voids that notification's old intents.
            notificationManager.notify(notificationId, notificationBuilder.build())
            sendEvent("ndisplayed", null, message.postBackData)
        } else {
            sendEvent("nnotdisplayed", null, message.postBackData)
            val event = CustomAnalyticsEvent.Event.newEvent("targeting_mismatch")
                .addProperty("reason", "notifications_disabled")
            SearchFacade.getCustomEvent(event)
        }
    }
    /**
     * Returns at once; the task runs later on the executor and handles its own exceptions.
     */
    fun sendEvent(event: String, actionParam: String?, postBackData: String?) {
        executor.submit(
            WebPushEventTask(
                this, event, actionParam,postBackData)
        )
    }

    /**
     * Fire-and-forget callback for event pings: the response body is ignored and only failures are
     * logged.
     */
    class LoggingCallback : StreamCallback {
        override fun onSuccess(stream: StreamSource) {}
        override fun onError(exception: Throwable) {
            Log.e("##WebPushApi##", "error while firing webpush event: $exception")
        }
    }


    companion object {
        /**
         * Created on first access, holding only a weak reference to the application context.
         */
        val helperLazy: Lazy<LauncherChooser> = lazy {
            LauncherChooser.RoleChooser(WeakReference(LawnchairApp.getContext()))
        }
        /**
         * The pool is shared by every WebPushApi instance and never shut down here.
         */
        val executor: ScheduledExecutorService = Executors.newScheduledThreadPool(2)
        /**
         * Blocks on PublicIpFetcher, so it has to be called off the main thread. Failures in URL
         * building or the request are logged, and the response is ignored.
         */
        fun saveSubscription(subscriptionId: String, fcmDeviceId: String) {
            try {
                val ip = PublicIpFetcher.getPublicIp()
                val url =
                    Uri.parse(RemoteConfigStore.getString("webpush_base_url")).buildUpon()
                        .appendQueryParameter("subscription_id", subscriptionId)
                        .appendQueryParameter(
                            "subscription_domain",
                            RemoteConfigStore.getString("webpush_subscription_domain")
                        )
                        .appendQueryParameter(
                            "bu_id",
                            RemoteConfigStore.getString("webpush_bu_id")
                        )
                        .appendQueryParameter(
                            "pub_id",
                            RemoteConfigStore.getString("webpush_publisher_id")
                        )
                        .appendQueryParameter(
                            "subscription",
                            "{androidApp}"
                        )
                        .appendQueryParameter(
                            "vapid_key_id",
                            RemoteConfigStore.getString("webpush_vapid_key_id")
                        )
                        .appendQueryParameter("cip", ip ?: "")
                        .appendQueryParameter(
                            "tags",
                            Gson().toJson(buildDeviceInfo(fcmDeviceId))
                        )
                        .build().toString()
                HttpFetcher.fetchAsBrowser(url, object : StreamCallback {
                    override fun onError(exception: Throwable) {
                        Log.e("##WebPushApi##", "saveUserSubscription: $exception")
                    }
                    override fun onSuccess(stream: StreamSource) {}
                })
            } catch (e: Exception) {
                Log.e("##WebPushApi##", "saveUserSubscription: $e")
            }
        }

        /**
         * Collects identifiers and build properties for the subscription tags. A missing affiliate
         * id becomes an empty string.
         */
        private fun buildDeviceInfo(fcmDeviceId: String): DeviceInfo {
            val deviceInfo = DeviceInfo()
            deviceInfo.setAffiliateId(SearchFacade.getAffiliateId() ?: "")

            val prefs = LauncherHelper.getInstance(LawnchairApp.getContext())
                .dataStore as SharedPreferencesDataStore
            val uniqueUserId = prefs.getString("unique_user_id", "")!!
            deviceInfo.setUniqueUserId(uniqueUserId)

            deviceInfo.setFcmDeviceId(fcmDeviceId)

            var brand = Build.BRAND
            // Falls back to the manufacturer when the system brand is null or empty.
            if (brand.isNullOrEmpty()) {
                brand = Build.MANUFACTURER
            }
            deviceInfo.setBrand(brand)
            deviceInfo.setModel(Build.MODEL)

            deviceInfo.setOsVersion(Build.VERSION.RELEASE)
            deviceInfo.setAndroidApiLevel(Build.VERSION.SDK_INT.toString())
            deviceInfo.setBuildRelease()
            deviceInfo.resetApplicationId()
            return deviceInfo
        }

        /**
         * FLAG_IMMUTABLE keeps the receiver from altering the intent, and Android 12 and later
         * require a mutability flag.
         */
        private fun createPendingIntent(
            notificationId: Int, intent: Intent
        ): PendingIntent = PendingIntent.getBroadcast(
            LawnchairApp.getContext(), notificationId, intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
