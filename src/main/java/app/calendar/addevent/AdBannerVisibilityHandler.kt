/*
 * Shows or hides the add/edit event screen's bottom ad area from a banner spec. A non-null spec
 * makes the bottom layout visible and binds the ad into the frame container, with native ads
 * allowed by a remote-config flag. A null spec hides the bottom layout.
 */
package app.calendar.addevent

import app.ads2.BannerAdSpec
import app.ads3.AdBannerHelper
import app.launcher.ui.setGone
import app.launcher.ui.setVisible
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity
import remoteconfig.RemoteConfigStore

class AdBannerVisibilityHandler(
    private val activity: AddEditCalendarEventActivity
) : (BannerAdSpec?) -> Unit {
    override fun invoke(spec: BannerAdSpec?) {
        if (spec != null) {
            val adContainer = activity.binding.bottomLayout
            adContainer.setVisible()
            val addContainer = activity.binding.frameContainer
            // Fails fast while the view model is not initialized yet
            activity.viewModel
            // The ad is bound into frameContainer, not into bottomLayout, which was only made
            // visible; safePlayWindow is always false here.
            AdBannerHelper.bindAdsSimple(
                root = addContainer,
                isNativeAllowed = RemoteConfigStore.getBoolean("minusone_preloading_ads_enable"),
                adModel = spec.adModel(),
                safePlayWindow = false
            )
        } else {
            // With no spec only the layout is hidden; an ad bound earlier into frameContainer is
            // not touched here.
            activity.binding.bottomLayout.setGone()
        }
    }
}
