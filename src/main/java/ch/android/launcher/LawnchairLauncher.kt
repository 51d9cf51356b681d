package ch.android.launcher

import android.graphics.drawable.Drawable
import com.android.launcher3.Launcher

/** The launcher activity that the manifest declares for HOME: the Lawnchair flavour of [Launcher]. */
open class LawnchairLauncher : Launcher() {
    companion object {
        /** The icon of the item whose icon is being edited (EditIconActivity shows it). */
        @JvmStatic
        var currentEditIcon: Drawable? = null
    }
}
