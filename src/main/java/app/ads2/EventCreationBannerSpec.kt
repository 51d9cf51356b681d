/*
 * Supplies the event-creation banner's settings: an ad unit id read from remote config and a
 * single banner size.
 */
package app.ads2

import app.ads3.AdBaseDataModel
import com.google.android.gms.ads.AdSize
import remoteconfig.RemoteConfigStore

object EventCreationBannerSpec : BannerAdSpec {

    override fun release() {
    }

    override fun createAdModel(): AdBaseDataModel {
        return super.createAdModel()
    }

    /**
     * The preloading flag is read on every call and decides which config key supplies the id.
     */
    override fun adUnitId(): String {
        return RemoteConfigStore.getString(
            if (RemoteConfigStore.getBoolean("minusone_preloading_ads_enable")) "calendar_minusone_eventcreation_toppot_preload_ad_unit_id"
            else "calendar_minusone_eventcreation_toppot_ad_unit_id"
        )
    }

    /**
     * Offers only the standard banner size, while the event-list and home specs also offer the
     * large one.
     */
    override fun adSizes(): Array<AdSize> {
        return arrayOf(AdSize.BANNER)
    }
}
