/*
 * Bridges app startup and a launcher preference: once initialization reports completion, it
 * schedules work through TypeTagWorkScheduler for the app, and on request it reads one boolean
 * setting from the launcher preferences.
 */
package app.listeners2;

import ch.android.launcher.LauncherPrefs;
import ch.android.launcher.LawnchairApp;

import com.android.launcher3.Utilities;

import app.retention.TypeTagWorkScheduler;
import app.launcher.BaseInitializer;
import ui.PropertyRef;

public final class AppController implements BaseInitializer.InitCallback {

    public final LawnchairApp app;

    public AppController(LawnchairApp app) {
        this.app = app;
    }

    @Override
    public final void onDone() {
        TypeTagWorkScheduler.schedule(this.app);
    }

    public final boolean isPrefEnabled() {
        LauncherPrefs lawnchairPrefs = Utilities.getLawnchairPrefs(this.app);
        PropertyRef<Object> property = LauncherPrefs.PROPERTIES[100];
        // Unboxing throws if the stored value is null or not a Boolean.
        return (Boolean) lawnchairPrefs.enabledPref.getValue(property);
    }
}
