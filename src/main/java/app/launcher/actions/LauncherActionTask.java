/*
 * Runs one launcher action picked by actionId. A value of 0 opens app search, and 1 shows the
 * swipe-up overlay for home, passing false. Any other value falls through to Launcher.v0.
 */
package app.launcher.actions;

import ch.android.launcher.globalsearch.providers.AppSearchSearchProvider;

import com.android.launcher3.Launcher;

import ch.android.launcher.instructions.animation.SwipeUpOverlayView;

public final class LauncherActionTask implements Runnable {
    public final int actionId;
    public final Launcher launcher;
    static final int APP_SEARCH = 0;
    static final int LAUNCHER_FOLDER_ACTIONS = 1;

    public LauncherActionTask(Launcher launcher, int actionId) {
        this.actionId = actionId;
        this.launcher = launcher;
    }

    @Override
    public void run() {
        switch (actionId) {
            case APP_SEARCH:
                AppSearchSearchProvider.openSearch(launcher);
                break;
            case LAUNCHER_FOLDER_ACTIONS:
                SwipeUpOverlayView.showForHomeIfNeeded(launcher, false);
                break;
            default:
                Launcher.v0(launcher);
                break;
        }
    }
}
