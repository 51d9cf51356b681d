/*
 * Launches the notification permission request; the outcome arrives through the launcher's
 * registered result callback.
 */
package com.android.launcher3

import android.Manifest
import androidx.activity.result.ActivityResultLauncher

fun checkAndShowNotificationPermission(notificationPermissionLauncher: ActivityResultLauncher<String>) {
    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)

}
