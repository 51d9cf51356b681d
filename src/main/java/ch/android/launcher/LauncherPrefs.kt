package ch.android.launcher

import android.content.Context

/** The launcher's settings, kept in its default shared preferences. */
class LauncherPrefs(context: Context) {
    private val sharedPrefs =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** Corner radius of the search bar, in pixels. */
    val qsbRadius: Int
        get() = sharedPrefs.getInt("pref_qsbRadius", 0)
}
