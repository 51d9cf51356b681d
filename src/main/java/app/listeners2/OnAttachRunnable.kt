/*
 * A one-shot listener on the recycler view. It runs its action on the next attach and then
 * unregisters itself; if a detach comes first, it unregisters without running the action.
 */
package app.listeners2

import android.view.View
import com.android.launcher3.allapps.AllAppsRecyclerView

class OnAttachRunnable(
    view: AllAppsRecyclerView,
    val action: Runnable,
) : View.OnAttachStateChangeListener {

    val view: View = view

    override fun onViewAttachedToWindow(view: View): Unit {
        action.run()
        this.view.removeOnAttachStateChangeListener(this)
    }

    override fun onViewDetachedFromWindow(view: View): Unit {
        this.view.removeOnAttachStateChangeListener(this)
    }
}
