package com.android.launcher3.allapps

import android.content.Context
import android.os.Process
import com.android.launcher3.AppInfo
import com.android.launcher3.LauncherAppState
import com.android.launcher3.util.ComponentKey

/** The apps of the all-apps panel: the model's loaded apps (the calling user's, when they name no user). */
class AllAppsStore(private val context: Context) {
    fun getApp(key: ComponentKey): AppInfo? =
        LauncherAppState.getInstance(context).model.allApps.firstOrNull {
            ComponentKey(it.componentName, it.user ?: Process.myUserHandle()) == key
        }
}
