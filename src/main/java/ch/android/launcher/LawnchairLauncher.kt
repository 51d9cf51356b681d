package ch.android.launcher

import com.android.launcher3.Launcher

/** The launcher activity that the manifest declares for HOME: the Lawnchair flavour of [Launcher]. */
open class LawnchairLauncher : Launcher()
