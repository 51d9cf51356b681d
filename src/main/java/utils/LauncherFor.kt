package utils

import android.content.Context
import com.android.launcher3.Launcher

/** The launcher behind this context, or the running one; null when there is none. */
fun Context.launcherFor(): Launcher? = Launcher.getLauncher(this)
