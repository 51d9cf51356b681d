package actions

import android.view.View

/** Written from its caller (ActionClickListener mode 5): a target that handles the tap itself. */
interface ClickAction {
    fun onViewClicked(v: View?)
}
