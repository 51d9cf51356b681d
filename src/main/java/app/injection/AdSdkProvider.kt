/*
 * Lazily builds one process-wide SDK component and one ad dependency object on top of it. Both use
 * double-checked locking on the class with volatile fields, so later calls skip the lock.
 */
package app.injection

import android.app.Application
import android.content.Context
import injection.AdDependencies
import injection.AdDependenciesImpl
import app.calendar.injection.AppComponent
import injection.SdkComponent
import app.module.AppContextHolder
import app.module.AppModule
import app.module.NetworkModule

object AdSdkProvider {
    @Volatile private var sdkComponent: AppComponent? = null
    @Volatile private var adDependencies: AdDependenciesImpl? = null

    fun getSdkComponent(context: Context): SdkComponent {
        if (sdkComponent == null) synchronized(AdSdkProvider::class) {
            // The second check inside the lock stops two threads that both saw null from building
            // two components.
            if (sdkComponent == null) sdkComponent = AppComponent(
                AppModule(context),
                AppContextHolder(context.applicationContext as Application),
                NetworkModule()
            )
        }
        return sdkComponent!!
    }

    fun getAdDependencies(context: Context): AdDependencies {
        if (adDependencies == null) synchronized(AdSdkProvider::class) {
            // The nested lock on the same class is reentrant. Passing the application context
            // means AppModule never gets the caller's context here.
            val sdkComponent = getSdkComponent(context.applicationContext)
            if (adDependencies == null) adDependencies = AdDependenciesImpl(sdkComponent)
        }
        return adDependencies!!
    }
}
