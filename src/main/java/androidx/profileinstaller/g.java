/*
 * Adapts a Runnable to a Choreographer frame callback; each doFrame passes the frame time and the
 * stored runnable to ProfileInstallerInitializer.Choreographer16Impl.a.
 */
package androidx.profileinstaller;

import android.view.Choreographer;

public final class g implements Choreographer.FrameCallback {
    public final Runnable a;

    public g(Runnable runnable) {
        this.a = runnable;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        ProfileInstallerInitializer.Choreographer16Impl.a(frameTimeNanos, this.a);
    }
}
