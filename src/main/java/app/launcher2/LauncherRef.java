/*
 * A static holder for a weakly referenced Launcher, a lock object and a volatile singleton slot.
 * These are shared across threads.
 */
package app.launcher2;

import com.android.launcher3.Launcher;

import java.lang.ref.WeakReference;

public final class LauncherRef {
    public static final Lock lock = new Lock();
    public static volatile WeakReference<Launcher> launcherRef;
    public static volatile LauncherRef instance;

    public static final class Lock {
    }
}
