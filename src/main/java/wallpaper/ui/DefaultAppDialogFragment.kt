package wallpaper.ui

import androidx.fragment.app.DialogFragment
import lock.LauncherTarget

/** Asks where a choice applies (home, lock); its home button goes to the home screen. */
class DefaultAppDialogFragment(val listener: TargetListener, val navigator: Navigator) : DialogFragment() {

    interface TargetListener {
        fun onTargetSelected(target: LauncherTarget)
    }

    interface Navigator {
        fun navigate(target: LauncherTarget)
    }

    companion object {
        /** The click action of its home button. */
        const val count = 7
    }
}
