/*
 * Mirrors slide progress by fading the activity's notch view and posting the inverse progress as a
 * SidebarEvent on the default EventBus.
 */
package fennovex

import com.r0adkll.slidr.model.SlidrListener
import ch.android.launcher.instructions.sidebar_intro.FennoVexActivity
import app.launcher2.SidebarEvent
import org.greenrobot.eventbus.EventBus

class FennoVexListener(val activity: FennoVexActivity) : SlidrListener {
    override fun onSlideStateChanged(state: Int) {}

    override fun onSlideOpened() {}

    override fun onSlideChange(progress: Float) {
        // At progress 0.4, the notch alpha becomes 0.2 and the posted value is 0.6.
        activity.binding.rlNotch.alpha = progress / 2
        EventBus.getDefault().post(SidebarEvent.SlideProgress(1 - progress))
    }

    override fun onSlideClosed(): Boolean = false
}
