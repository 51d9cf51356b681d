package app.launcher.drawer

import android.content.Context

/** Builds the content an app-picker screen shows. */
interface ContentFactory {
    fun create(context: Context): Any
}
