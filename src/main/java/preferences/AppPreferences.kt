package preferences

import android.content.Context
import launcher.LauncherHelper

/** The launcher's preference holder as fragments reach it, from their (attached) context. */
object AppPreferences {
    fun getInstance(context: Context?): LauncherHelper = LauncherHelper.getInstance(context!!)
}
