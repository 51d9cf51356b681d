/*
 * Keeps one shared instance per application context: it owns the home-screen model, the grid
 * profile and an icon cache built on first use, and holds the running launcher activity weakly.
 * getInstance builds a new instance when none exists or the application context has changed, and
 * the stored grid size is applied to the profile during construction.
 */
package com.android.launcher3;

import android.content.Context;

import com.android.launcher3.icons.IconCache;

import java.lang.ref.WeakReference;

/** One per application: the model, the grid, and the launcher activity that is running now. */
public class LauncherAppState {
    private static LauncherAppState sInstance;

    private final Context mContext;
    private final InvariantDeviceProfile mInvariantDeviceProfile = new InvariantDeviceProfile();
    private final LauncherModel mModel;
    private IconCache mIconCache;
    private WeakReference<Launcher> mLauncher = new WeakReference<>(null);

    public static synchronized LauncherAppState getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The check compares references, so a different application context replaces the instance
        // along with its model and icon cache.
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new LauncherAppState(app);
        }
        return sInstance;
    }

    /** The instance, or null before anything has created it. */
    public static synchronized LauncherAppState getInstanceNoCreate() {
        return sInstance;
    }

    private LauncherAppState(Context context) {
        mContext = context;
        mModel = new LauncherModel(this);
        // This runs inside the synchronized getInstance, so no caller sees the profile before the
        // stored size is applied.
        ch.android.launcher.settings.ui.GridSizePreference.applyStoredSize(context, mInvariantDeviceProfile);
    }

    public Context getContext() {
        return mContext;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public synchronized IconCache getIconCache() {
        // The cache is built under the instance lock, so concurrent first callers share one cache.
        if (mIconCache == null) mIconCache = new IconCache(mContext);
        return mIconCache;
    }

    public InvariantDeviceProfile getInvariantDeviceProfile() {
        return mInvariantDeviceProfile;
    }

    public static InvariantDeviceProfile getIDP(Context context) {
        return getInstance(context).getInvariantDeviceProfile();
    }

    /** The launcher activity that is alive, or null. */
    public Launcher getLauncher() {
        return mLauncher.get();
    }

    void setLauncher(Launcher launcher) {
        // A weak reference keeps this long-lived object from holding a destroyed activity alive;
        // getLauncher then returns null.
        mLauncher = new WeakReference<>(launcher);
    }
}
