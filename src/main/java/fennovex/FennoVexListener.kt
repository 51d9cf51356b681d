package fennovex

import bh.SlideCallback
import ch.android.launcher.instructions.sidebar_intro.FennoVexActivity
import app.launcher2.SidebarEvent
import zm.EventBus

class FennoVexListener(val activity: FennoVexActivity) : SlideCallback {
    override fun onStart() {}

    override fun onStop() {}

    override fun onSlide(progress: Float) {
        // Notch alpha is half the progress, e.g. 0.5 at 1; the event carries the inverse, 1 -
        // progress.
        activity.binding.rlNotch.alpha = progress / 2
        EventBus.getInstance().post(SidebarEvent.SlideProgress(1 - progress))
    }

    override fun onEnd() {}
}
