/*
 * Holds launcher-wide settings in one lazily created shared instance, together with a coroutine
 * scope on the default dispatcher. The scope's SupervisorJob keeps a failed child from cancelling
 * its siblings. runBackgroundInit fills appVersion from the package manager and then calls the
 * optional callback. Callers set the other fields, including networkStatusProvider, before code
 * that reads them runs.
 */
package app.launcher

import android.content.Context
import android.content.pm.PackageManager
import app.core.NetworkTypeProvider
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

 class BaseInitializer {
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    var appVersion = ""
    var defaultValue = ""
    var useDevConfig = false
    var contextRef: WeakReference<Context>? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var networkStatusProvider: NetworkTypeProvider
    var appName = ""
    var newsBaseUrl = ""
    var weatherBaseUrl = ""

    /** The set-up that reads the package manager, which the application runs off the main thread; then reports it done. */
    fun runBackgroundInit(context: Context, callback: InitCallback? = null) {
        appVersion = getAppVersionName(context)
        callback?.onDone()
    }

    companion object {
        /**
         * Volatile lets the unlocked first read in getInstance see an instance another thread has
         * published.
         */
        @Volatile
        var INSTANCE: BaseInitializer? = null

        fun getAppVersionName(context: Context): String {
            return try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // A missing package or a null versionName both give "".
                packageInfo.versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }

        fun getInstance(): BaseInitializer {
            var currentInstance = INSTANCE
            if (currentInstance == null) {
                // The second check under the lock makes two threads that both saw null create only
                // one instance.
                synchronized(this) {
                    currentInstance = INSTANCE
                    if (currentInstance == null) {
                        currentInstance = BaseInitializer()
                        INSTANCE = currentInstance
                    }
                }
            }
            return currentInstance!!
        }
    }

    interface InitCallback {
        fun onDone()
    }
}
