/*
 * Holds the SDK's process-wide state in one object: the parsed AppConfig, the config provider and
 * cache, and a coroutine scope and encoder for network work. refreshConfigKey calls initConfig
 * only when the provider's raw config data has changed. initConfig parses that data and merges
 * identifiers from the previous config, then fills the app name, package, version and user agent
 * from the weakly held context. Request pairs a cache key with the callback that receives results.
 */
package app.hotwords

import android.content.Context
import android.content.pm.PackageManager
import app.core.Labeled
import app.core.WidgetType
import app.hotwords.config.ConfigParser
import app.hotwords.config.ConfigProvider
import app.logging.Logger
import app.measurement.bridge.HotwordsCache
import app.network.EncoderHolder
import com.app.retrofit.network.response.IFailure
import com.welrovan.android.hotwords.domain.models.AppConfig
import kotlinx.coroutines.Dispatchers
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlinx.coroutines.SupervisorJob

object HotwordsSdk {
    val tag: String = HotwordsSdk::class.java.simpleName
    var config: AppConfig? = null
    var widgetType: WidgetType? = null
    /**
     * Held weakly so the SDK does not keep the context alive; every use must handle get()
     * returning null.
     */
    var appContext: WeakReference<Context>? = null
    var hotwordsCache: HotwordsCache? = null
    var configProvider: ConfigProvider? = null
    var labeled: Labeled? = null
    val initialized: AtomicBoolean = AtomicBoolean(false)
    var userAgent: String? = null
    /**
     * Holds the provider's raw config data last loaded, not a derived key; refreshConfigKey
     * compares new data against it.
     */
    var cachedConfigKey: String? = null
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others; the work runs on
     * the IO dispatcher.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val encoderHolder: EncoderHolder = EncoderHolder()
    var tagPrefix: String = ""
    var appVersion: String? = null
    var eventTracker: tracking.EventTracker? = null

    /**
     * Reloads the config when the provider's config data has changed.
     */
    suspend fun refreshConfigKey() {
        val configData = configProvider?.getConfigData()
        val cached = cachedConfigKey
        if (cached != null) {
            // A hash mismatch triggers a reload; null provider data is compared as hash 0.
            if (cached.hashCode() != (configData?.hashCode() ?: 0)) {
                cachedConfigKey = configData
                initConfig()
            }
        } else if (configProvider != null) {
            cachedConfigKey = configData
            initConfig()
        }
    }

    /**
     * Loads the config from the config provider and fills in app and device data
     */
    suspend fun initConfig() {
        val configData = configProvider?.getConfigData()
        // Stored before parsing, so data that fails to parse is not retried by refreshConfigKey
        // until it changes.
        cachedConfigKey = configData
        runCatching  {
            // Null data sets config to null; a parse exception skips the assignment, keeping the
            // previous config, and goes to onFailure.
            var c = if (configData != null) ConfigParser.parse(configData) else null

            // fill missing values from the previous config
            if (c != null) {
                // Keeps src, uid, duid, typeTag and device ifa from the old config when the new
                // one lacks them.
                c = mergeConfig(config, c)
            }
            config = c
        }.onSuccess {
                val c = appContext?.get()
                if (c != null) {
                    try {
                        // A missing package is only printed, and the rest of the setup continues.
                        config?.ver = c.packageManager.getPackageInfo(c.packageName, 0).versionName
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                }

                // initialize UA
                val context = appContext?.get()
                if (context != null) {
                    // The user agent is resolved once and reused: the system http.agent property
                    // is tried first, then a fixed fallback string if that is null or empty.
                    if (userAgent == null) {
                        userAgent = System.getProperty("http.agent")
                    }
                    if (userAgent == null || userAgent!!.isEmpty()) {
                        userAgent = "Mozilla/5.0 (Linux; Android 7.0; SM-J710F) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.80 Mobile Safari/537.36"
                    }
                    val currentConfig = config
                    if (currentConfig != null) {
                        val app = currentConfig.app
                        if (app != null) {
                            app.name = context.packageManager.getApplicationLabel(context.applicationInfo).toString()
                            app.pckg = context.packageName
                        }
                        currentConfig.device.ua = userAgent
                        // Geo is sent as an explicit JSON null rather than left unset.
                        currentConfig.device.geo = JSONObject.NULL
                    }
                }
            }.onFailure {
                // A null config also has no app, so both this message and the publisher message
                // below are logged.
                if (config == null) {
                    Logger.logError(tag, "app config is null")
                }
                if (config?.app != null) {
                    // When an app is present, a message is logged only if its publisher is null.
                    if (config?.app?.publisher == null) {
                        Logger.logError(
                            tag,
                            "\n*********************************************************************************\n" +
                                    "* Failed to initialise SDK" +
                                    "*\n" +
                                    "* Read here for more info:" +
                                    "*\n" +
                                    "*********************************************************************************\n Invalid publisher config"
                        )
                    }
                } else {
                    Logger.logError(
                        tag,
                        "\n*********************************************************************************\n" +
                                "* Failed to initialise SDK" +
                                "*\n" +
                                "* Read here for more info:" +
                                "*\n" +
                                "*********************************************************************************\n Invalid publisher config"
                    )
                }
            }
    }

    /**
     * Copies the values missing in [overridden] from [base]
     */
    fun mergeConfig(base: AppConfig?, overridden: AppConfig): AppConfig {
        // Mutates and returns overridden itself and only reads from base; without a base,
        // overridden is returned unchanged.
        if (base == null) {
            return overridden
        }

        // fill missing values from base
        if (overridden.src == null) {
            overridden.src = base.src
        }
        if (overridden.uid == null) {
            overridden.uid = base.uid
        }
        if (overridden.duid == null) {
            overridden.duid = base.duid
        }
        if (overridden.typeTag == null) {
            overridden.typeTag = base.typeTag
        }
        if (overridden.device.ifa == null) {
            overridden.device.ifa = base.device.ifa
        }
        return overridden
    }

    class Request(val key: String?, val listener: HotwordsCallback) {
        fun notifyFailure(failure: IFailure) {
            // Only failures carrying an exception reach the listener; the rest end with no
            // callback.
            val exception = failure.errorModel.exception
            if (exception != null) listener.onError(exception)
        }
    }
}
