// Stand-in for com.android.systemui.shared.system.ChoreographerCompat (the system UI's shared library,
// not served). The system posts the callback to the input stage of the next frame; the stand-in posts it
// as a frame callback.
package com.android.systemui.shared.system;

import android.view.Choreographer;

public final class ChoreographerCompat {
    private ChoreographerCompat() {}

    public static void postInputFrame(Choreographer choreographer, Runnable runnable) {
        choreographer.postFrameCallback(frameTimeNanos -> runnable.run());
    }
}
