package com.android.launcher3.compat

import android.content.ComponentName
import android.content.Context
import android.content.pm.LauncherApps
import android.graphics.Rect
import android.os.Bundle
import android.os.UserHandle

/** The platform's LauncherApps, as the launcher reaches it. */
class LauncherAppsCompat private constructor(context: Context) {
    private val launcherApps = context.getSystemService(LauncherApps::class.java)!!

    /** Opens the system's app-details screen of the component's app for the user. */
    fun showAppDetailsForProfile(component: ComponentName, user: UserHandle, sourceBounds: Rect?, opts: Bundle?) {
        launcherApps.startAppDetailsActivity(component, user, sourceBounds, opts)
    }

    /** The launcher activity the intent opens for the user, or null. */
    fun resolveActivity(intent: android.content.Intent?, user: UserHandle?): android.content.pm.LauncherActivityInfo? =
        intent?.let { launcherApps.resolveActivity(it, user ?: android.os.Process.myUserHandle()) }

    /** The package's launcher activities for the user. */
    fun getActivityList(packageName: String?, user: UserHandle): List<android.content.pm.LauncherActivityInfo> =
        launcherApps.getActivityList(packageName, user)

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = LauncherAppsCompat(context.applicationContext)
    }
}
