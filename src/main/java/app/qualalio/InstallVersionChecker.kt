/*
 * Reports whether the app counts as freshly installed, judged by the version string stored under
 * app_install_vern in the launcher helper's data store.
 */
package app.qualalio

import android.content.Context
import app.launcher.ui.SharedPreferencesDataStore
import launcher.LauncherHelper

object InstallVersionChecker {
    @JvmStatic
    fun isFreshInstall(context: Context): Boolean {
        val lastInstalledVersion = (LauncherHelper.getInstance(context).delegate as SharedPreferencesDataStore).getString("app_install_vern", "")
        // Fresh when nothing was stored (the "" default) or the stored value is exactly 1.12.2;
        // any other value means not fresh.
        return lastInstalledVersion == "" || lastInstalledVersion == "1.12.2"
    }
}
