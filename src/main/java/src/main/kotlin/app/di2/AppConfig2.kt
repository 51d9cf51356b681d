package app.di2

import android.content.Context

/**
 * Every field except context may be null, so readers must handle absent values.
 */
class AppConfig2(
    val context: Context,
    val appVersion: String?,
    val appName: String?,
    val locale: String?,
    val region: String?
)
