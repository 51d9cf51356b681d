/*
 * Cancels a posted notification by its id through the system notification service; an id with
 * nothing posted has no effect.
 */
package com.android.launcher3.util

import android.app.NotificationManager
import android.content.Context

/** The "set as default home" notification. */
object AppDefaultNotificationUtil {
    fun dismissNotification(context: Context, notificationId: Int) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
    }
}
