/*
 * Supplies a HeaderInterceptor from three injected providers. Each get() pulls fresh values from
 * all of them, prints the version and name to standard output, and builds a new interceptor.
 */
package app.di2

import app.core.HeaderInterceptor
import app.core.Labeled
import app.core.WidgetType

class GreetingProvider(
    val module: GreetingModule,
    val appVersionProvider: javax.inject.Provider<String>,
    val appNameProvider: javax.inject.Provider<String>,
    val networkStatusProvider: javax.inject.Provider<Labeled>): javax.inject.Provider<HeaderInterceptor> {
        override fun get(): HeaderInterceptor {
            val appVersion = appVersionProvider.get()
            val appName = appNameProvider.get()
            val networkStatus: Labeled = networkStatusProvider.get()
            print("Hello $appVersion $appName")
            // The name reaches the interceptor only after WidgetType.fromValue converts it.
            return HeaderInterceptor(appVersion, WidgetType.fromValue(appName), networkStatus)
        }
}
