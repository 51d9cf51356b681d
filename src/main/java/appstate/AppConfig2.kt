package appstate

import android.content.Context
import android.content.res.Configuration

/** The app's configuration-dependent state, created on first use and told of each configuration change. */
class AppConfig2 private constructor(val context: Context) {
    @Volatile
    var configuration: Configuration = Configuration(context.resources.configuration)
        private set

    fun onConfigurationChanged(newConfig: Configuration) {
        configuration = Configuration(newConfig)
    }

    class Holder {
        @Volatile
        private var instance: AppConfig2? = null

        fun get(context: Context): AppConfig2 = instance ?: synchronized(this) {
            instance ?: AppConfig2(context.applicationContext ?: context).also { instance = it }
        }

        /** The state if it has been created, without creating it. */
        fun dangerousGetInstance(): AppConfig2? = instance
    }

    companion object {
        @JvmField
        val INSTANCE = Holder()
    }
}
