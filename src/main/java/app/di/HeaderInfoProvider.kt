/*
 * Builds a HeaderInterceptor from three inputs that are fetched again on every get: the app
 * version stored in the launcher's preferences, a WidgetType parsed from the flavour string, and
 * the Labeled network status object.
 */
package app.di

import android.app.Application
import app.core.HeaderInterceptor
import app.core.Labeled
import app.core.WidgetType
import app.launcher.ui.SharedPreferencesDataStore
import javax.inject.Provider
import launcher.LauncherHelper

class HeaderInfoProvider(
    val module: CoreModule,
    val contextProvider: Provider<Application>,
    val flavourProvider: Provider<String>,
    val lookupProvider: Provider<Labeled>
) : Provider<HeaderInterceptor> {
    override fun get(): HeaderInterceptor {
        val context = contextProvider.get()
        val flavour = flavourProvider.get()
        val networkStatusProvider = lookupProvider.get()
        val helper =LauncherHelper.getInstance(context)
        // Throws ClassCastException if the helper's preference store is any other type.
        val pref = helper.preference as SharedPreferencesDataStore
        // A missing or null stored version becomes an empty string.
        val version = pref.getString("app_vern", "") ?: ""
        val widgetType = WidgetType.fromValue(flavour)
        return HeaderInterceptor(version, widgetType, networkStatusProvider)
    }
}
