/*
 * Creates the three notification channels (Promotions, Recommendations and Utils), all at default
 * importance. This happens once, in the object's init block, which runs on first access.
 * Promotions is the only channel that has its sound cleared. getNotificationManager looks up the
 * system service from the application context on every call.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.listeners2.DialogStyler
import ch.android.launcher.LawnchairApp

object NotificationChannelHelper {
    @JvmStatic
    fun getNotificationManager(): NotificationManager {
        return LawnchairApp.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    init {
        HashMap<Any, Any>()
        Handler(Looper.getMainLooper())
        LawnchairApp.getContext().resources.configuration
        DialogStyler.instance

        val generalChannel = NotificationChannel(
                "promotional_notification_channel",
                "Promotions",
                NotificationManager.IMPORTANCE_DEFAULT
        )

        // Promotional notifications are posted silently
        generalChannel.setSound(null, null)
        // Creating a channel whose id already exists does not reset the importance or sound the
        // user has chosen, so running this again is harmless for existing channels.
        getNotificationManager().createNotificationChannel(generalChannel)

        val recommendationChannel = NotificationChannel(
                "recommendation_notification_channel",
                "Recommendations",
                NotificationManager.IMPORTANCE_DEFAULT
        )

        getNotificationManager().createNotificationChannel(recommendationChannel)

        val utils = NotificationChannel(
                "utils_notification_id",
                "Utils",
                NotificationManager.IMPORTANCE_DEFAULT
        )

        // NotificationChannel needs API level 26 or higher.
        getNotificationManager().createNotificationChannel(utils)
    }
}
