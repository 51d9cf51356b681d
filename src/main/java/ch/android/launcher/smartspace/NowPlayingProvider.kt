package ch.android.launcher.smartspace

import android.view.View

/** Written from its caller (ActionClickListener mode 3): the now-playing card's tap handler. */
abstract class NowPlayingProvider {
    abstract fun onViewClick(v: View?)

    companion object {
        fun handleViewClick(provider: NowPlayingProvider, v: View?) = provider.onViewClick(v)
    }
}
