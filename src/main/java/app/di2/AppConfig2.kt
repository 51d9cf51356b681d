/*
 * Holds an Android Context with optional version, name, locale and region strings, and reads night
 * mode from the current resources configuration.
 */
package app.di2

import android.content.Context
import android.content.res.Configuration

class AppConfig2(
    val context: Context,
    val appVersion: String?,
    val appName: String?,
    val locale: String?,
    val region: String?
) {
    /** Whether the system's night mode is on. */
    fun isDarkThemeEnabled(): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    companion object {
        /**
         * Builds a fresh instance on every call, with all four strings null.
         */
        @JvmStatic
        fun getInstance(context: Context) = AppConfig2(context, null, null, null, null)
    }
}
