package app.ads2

import app.ads3.AdBaseDataModel
import com.google.android.gms.ads.AdSize

/**
 * A calendar top-spot banner: its ad unit id (from remote config) and sizes, and the ad model the
 * screen binds into its banner container.
 */
interface BannerAdSpec {
    fun release()

    fun adUnitId(): String

    fun adSizes(): Array<AdSize>

    fun createAdModel(): AdBaseDataModel = AdBaseDataModel("Calendar", adSizes(), adUnitId())

    fun adModel(): AdBaseDataModel = createAdModel()

    fun adSpec(): AdBaseDataModel = adModel()
}
