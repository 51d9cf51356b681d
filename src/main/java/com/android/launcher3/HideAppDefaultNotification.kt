/*
 * Dismisses the app's default notification when forced; otherwise only if the launcher is default
 * home, treating a null helper as not.
 */
package com.android.launcher3

import com.android.launcher3.util.AppDefaultNotificationUtil

fun LauncherViewModel.hideAppDefaultNotification(force: Boolean) {
    if (force) {
        AppDefaultNotificationUtil.dismissNotification(context, 101612)
    } else {
        if (defaultHomeCompat?.isDefaultHome() ==true) {
            AppDefaultNotificationUtil.dismissNotification(context, 101612)
        }
    }

}
