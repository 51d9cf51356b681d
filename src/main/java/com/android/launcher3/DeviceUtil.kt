package com.android.launcher3

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/** Whether this app is the HOME app the system resolves. */
object DeviceUtil {
    @JvmStatic
    fun isDefaultLauncher(context: Context): Boolean {
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        val info = context.packageManager.resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY)
        return info?.activityInfo?.packageName == context.packageName
    }

    /** The same check, for the intent that brought the launcher up. */
    @JvmStatic
    fun isDefaultLauncher(intent: Intent?, context: Context): Boolean = isDefaultLauncher(context)
}
