/*
 * Builds the RemoteViews that ask the user to pick this app as the home app, filling the
 * description and button text with the app name. Also exposes lazily computed manufacturer and SDK
 * checks.
 */
package app.defaultlauncher

import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.LayoutRes
import app.utils.StringUtils
import com.android.launcher3.R

/**
 * Lazy values: callers read .value, and each check runs only on first access.
 */
val isSamsungDevice = lazy { StringUtils.textMatches(Build.MANUFACTURER, "samsung") }

/**
 * True only when the SDK level is strictly above R, so R itself gives false.
 */
val isSdkAbove30 = lazy { Build.VERSION.SDK_INT > Build.VERSION_CODES.R }


fun Context.buildSetDefaultRemoteViews(@LayoutRes layoutId: Int, appName: String): RemoteViews {
    val remoteViews = RemoteViews(packageName, layoutId)

    // Both resource strings need a format placeholder that takes appName; String.format uses the
    // default locale.
    val descriptionText = String.format(getString(R.string.select_as_home_app), appName)
    remoteViews.setTextViewText(R.id.description, descriptionText)

    val setDefaultText = String.format(getString(R.string.set_default_button_title), appName)
    remoteViews.setTextViewText(R.id.set_default_button, setDefaultText)

    return remoteViews
}
