@file:JvmName("LauncherPrefsExt")

package utils

import android.content.Context
import app.listeners2.ApplicationContextFunction
import ch.android.launcher.LauncherPrefs

/** The launcher's settings (one per process). */
@JvmName("launcherPrefsOf")
fun Context.getLauncherPrefs(): LauncherPrefs = LauncherPrefs.getInstance(this)

fun getLauncherPrefs(context: Context): LauncherPrefs = LauncherPrefs.getInstance(context)

/** A per-process factory that is always handed the application context. */
fun useApplicationContext(function: (Context) -> Any?) = ApplicationContextFunction(function)
