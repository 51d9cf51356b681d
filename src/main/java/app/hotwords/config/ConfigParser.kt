package app.hotwords.config

import com.google.gson.Gson
import com.welrovan.android.hotwords.domain.models.AppConfig

/**
 * Reads the SDK's config, a JSON object whose keys are AppConfig's fields (app, device, placements
 * with their assets, at, bcat, tMax, ...); keys left out keep the model's defaults. Text that is
 * not such an object throws, which the SDK reports as an invalid config.
 */
object ConfigParser {
    fun parse(configData: String): AppConfig =
        Gson().fromJson(configData, AppConfig::class.java) ?: throw SdkException("empty hotwords config")
}
