/*
 * Holds the Application given at construction for code needing application-wide context.
 */
package app.module;

import android.app.Application;

public final class AppContextHolder {
    public final Application application;

    public AppContextHolder(Application application) {
        this.application = application;
    }
}
