/*
 * Sends one hotwords request for a caller and routes the results back to its listener. It first
 * refreshes the shared config and validates the count. It then stamps the shared AppConfig with
 * per-placement counts, a fresh request ID and user install data from the config provider, and
 * hands a ClientRequest to the encoder service. On success, the listener receives the list and,
 * when a cache exists, a tracking-enabled copy is stored under the request key. On failure, the
 * cached list is used when the provider enables caching. Every write goes to the single
 * HotwordsSdk config, so calls share and overwrite the same object.
 */
package app.hotwords

import encoding.encodeInScope
import app.hotwords.HotwordsSdk.Request
import app.hotwords.HotwordsSdk.config
import app.hotwords.HotwordsSdk.configProvider
import app.hotwords.HotwordsSdk.encoderHolder
import app.hotwords.HotwordsSdk.hotwordsCache
import app.hotwords.HotwordsSdk.refreshConfigKey
import app.hotwords.HotwordsSdk.scope
import app.hotwords.config.KeywordTransform
import app.hotwords.config.SdkException
import com.app.retrofit.network.response.IFailure
import com.welrovan.android.hotwords.data.models.Hotword
import com.welrovan.android.hotwords.domain.models.AppConfig
import com.welrovan.android.hotwords.domain.models.ClientRequest
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.stream.Collectors
import kotlinx.coroutines.launch

/**
 * Validation errors and a missing config are reported through listener.onError and end the call
 * with no request made.
 */
internal suspend fun getHotwordsCoroutine(count: Int, listener: HotwordsCallback, key: String?) {
    // Runs first so the checks below see a config reloaded from any changed provider data.
    refreshConfigKey()

    // Zero and anything above 10 are rejected; 10 itself passes this check.
    if (count == 0 || count > 10) {
        listener.onError(
            SdkException(
                String.format(
                    "\n*********************************************************************************\n" +
                            "* Failed to get key words" +
                            "*\n" +
                            "* The specified count should be greater than 0 and less than %s\n" +
                            "*********************************************************************************\n",
                    10
                )
            )
        )
        return
    }
    val currentConfig = config
    if (currentConfig == null) {
        listener.onError(
            SdkException(
                "\n*********************************************************************************\n" +
                        "* Failed to read the config file" +
                        "*\n" +
                        "* Make sure you have added src/main/assets/hotwords_config.xml" +
                        "*\n" +
                        "* Read here for more info:" +
                        "*\n" +
                        "*********************************************************************************\n The config file could not be parsed correctly"
            )
        )
        return
    }

    val placements = currentConfig.placements
    if (placements != null) {
        for (placement in placements) {
            // Every placement asks for the same count, so count 3 sets plcmtcnt to 3 on each one.
            placement.plcmtcnt = count
        }
    }
    // prepare a new request ID
    config?.id = UUID.randomUUID().toString()

    // populate user keywords
    val provider = configProvider
    if (provider != null) {
        val keywords = AppConfig.User()
        val installed = provider.getKeywords()
        // An empty keyword list yields an empty string; otherwise each keyword goes through
        // KeywordTransform and is joined with commas, and a trailing comma left by the last
        // transformed keyword is dropped.
        keywords.keywords = if (installed.isEmpty()) ""
        else installed.joinToString(",", transform = KeywordTransform).removeSuffix(",")
        config?.user = keywords

        config?.daysSinceInstall = provider.getDaysSinceInstall()

        // toDays truncates, so a clicker start time 7 days 23 hours ago still gives 1, while 8
        // full days gives 0.
        val clicker = if (TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - provider.getClickerStartTime()) <= 7) 1 else 0
        config?.clicker = clicker
        config?.installDate = provider.getInstallDate()
        config?.installVer = provider.getInstallVersion()
    }
    val request = Request(key, listener)

    val requestConfig = config
    val requestKey = request.key
    // With a null key or config no request is sent and the listener is never called; the same
    // happens if the encoder service value is null.
    if (requestConfig != null && requestKey != null) {
        val serverRequest = ClientRequest(
            requestKey,
            requestConfig
        )

        encoderHolder.service.value?.encodeInScope(
            scope,
            serverRequest,
            { hotwordList: List<Hotword> ->
                val hotwords = ArrayList(hotwordList)
                // The listener gets the plain list; only the copy put in the cache is
                // tracking-enabled.
                request.listener.onSuccess(hotwords)
                val cache = hotwordsCache
                if (cache != null) {
                    val trackedHotwords = hotwords.stream().map(HotwordTrackingEnabler)
                        .collect(Collectors.toList()) as ArrayList<Hotword>
                    // A blank key is still sent to the server, but its results are not cached.
                    if (!requestKey.isBlank()) {
                        (cache.map as HashMap<String, ArrayList<Hotword>>).put(requestKey, trackedHotwords)
                    }
                }
            },
            { failure: IFailure ->
                scope.launch {
                    // With caching enabled, a non-empty list cached earlier for the same key is
                    // delivered as a success in place of the failure.
                    if (configProvider?.isCacheEnabled() == true) {
                        val cachedKey = request.key
                        val hotwords = if (cachedKey != null) hotwordsCache?.get(cachedKey) else null
                        // notifyFailure stays silent when the failure carries no exception.
                        if (hotwords == null || hotwords.isEmpty()) request.notifyFailure(failure)
                        else request.listener.onSuccess(hotwords as ArrayList<Hotword>)
                    } else request.notifyFailure(failure)
                }
            }
        )
    }
}
