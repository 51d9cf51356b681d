package feeds

import android.content.Context

/** The app's configuration for the news and weather services' dependency graph. */
class AppConfigModule(
    val context: Context,
    val appName: String,
    val versionName: String,
    val newsBaseUrl: String,
    val weatherBaseUrl: String
)
