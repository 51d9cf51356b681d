package com.google.android.apps.nexuslauncher

import android.content.ComponentName
import android.content.Context
import android.os.UserHandle
import utils.getLauncherPrefs

/** Hides from the drawer the apps the launcher prefs list as hidden ("package/class" in pref_hiddenApps). */
class CustomAppFilter(private val context: Context) {
    fun shouldShowApp(componentName: ComponentName, user: UserHandle?): Boolean =
        componentName.flattenToString() !in getLauncherPrefs(context).sharedPrefs.getStringSet("pref_hiddenApps", emptySet())!!
}
