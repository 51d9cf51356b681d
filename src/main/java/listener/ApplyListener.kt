package listener

import lock.LauncherTarget

/** Applies the shown wallpaper to a target. */
fun interface ApplyListener {
    fun onApply(target: LauncherTarget)
}
