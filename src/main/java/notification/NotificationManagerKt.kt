package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

/**
 * The system notification manager, with the reminder channel that reminder notifications are
 * posted on created on first use (creating an existing channel keeps the user's settings).
 */
fun getNotificationManager(context: Context): NotificationManager? {
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
    manager?.createNotificationChannel(
        NotificationChannel("reminder_notification_channel", "Reminders", NotificationManager.IMPORTANCE_HIGH)
    )
    return manager
}
