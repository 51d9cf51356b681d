/*
 * Holds process-wide hotword helpers. It offers a lazily created fetcher, stores the type tag in
 * both preferences and the live SDK config, and fires an item's tracking URLs through the SDK's
 * encoder service.
 */
package app.ixvebex

import android.content.ContextWrapper
import android.provider.Settings
import app.hotwords.HotwordsSdk
import app.hotwords.LogAction
import app.hotwords.LogError
import app.prefs.PrefsStore
import com.welrovan.android.hotwords.data.models.Hotword
import com.welrovan.android.model.IxveBex
import encoding.encodeInScope

object HotwordManager {


    val implementation by lazy { IxveBexFetcher() }




    /**
     * A null tag leaves both stores untouched. Otherwise the preference write is skipped if the
     * app context is gone, and the config update is skipped if config is null, each independently
     * of the other.
     */
    fun saveTypeTag(typeTag: String?) {
        if (typeTag != null) {
            HotwordsSdk.appContext?.get()?.let { ctx ->
                PrefsStore(ctx).sharedPreferences?.edit()
                    ?.apply { putString("hotwords_typetag", typeTag) }
                    ?.apply()

            }
        }

        if (typeTag != null) {
            HotwordsSdk.config?.typeTag = typeTag
        }

    }


    fun sendTrackingUrls(context: ContextWrapper, ixveBex: IxveBex) {
        val newHotword = Hotword(
            id = ixveBex.id,
            td = ixveBex.td,
            keyword = ixveBex.keyword,
            redirectUrl = ixveBex.redirectUrl,
            typeTag = ixveBex.typeTag,
            trackingUrls = ixveBex.trackingUrls,
            isInSearchMode = ixveBex.isInSearchMode,
            fromCache = ixveBex.fromCache

        )
        val testLab = Settings.System.getString(
            context.contentResolver,
            "firebase.test.lab"
        ) == "true"
        if (testLab) return

        newHotword.keyword
        val trackingUrls = newHotword.trackingUrls
        for (j in 0 until trackingUrls.size) {
            val trackingUrl = trackingUrls[j]
            // Each URL goes to the encoder on HotwordsSdk.scope with its own action and error
            // loggers. If the encoder service holds no value, every URL is skipped without any
            // error.
            HotwordsSdk.encoderHolder.service.value?.encodeInScope(
                HotwordsSdk.scope,
                trackingUrl,
                LogAction(trackingUrl),
                LogError(trackingUrl)
            )
        }
    }
}
