package injection

import android.app.Activity

/** Holds the wallpaper screens' component while the wallpaper activity lives. */
object ComponentRegistry {
    @JvmStatic
    var instance: AppComponent? = null

    /** The held component; a new one is made first when there is none and [create] is true. */
    @JvmStatic
    fun getComponent(activity: Activity, create: Boolean): AppComponent? {
        if (instance == null && create) {
            instance = AppComponent(activity)
        }
        return instance
    }
}
