package fennovex

import ch.android.launcher.instructions.sidebar_intro.FennoVexActivity

/** Written from its caller: the notch callback of the sidebar intro screen. */
class NotchCallback(val activity: FennoVexActivity)
