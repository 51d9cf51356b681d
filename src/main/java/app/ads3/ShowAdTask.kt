/*
 * Runnable that loads the model's ad into the container, using the model's ad view for context.
 */
package app.ads3

import android.widget.FrameLayout
import app.ads3.AdBannerHelper.loadAdOnLayout

class ShowAdTask(
    @JvmField val adContainer: FrameLayout,
    @JvmField val model: AdBaseDataModel,
    @JvmField val flag1: Boolean,
    @JvmField val flag2: Boolean,
) : Runnable {

    override fun run() {
        // If the model has no ad view, nothing is loaded.
        model.adView?.let {
            val context = it.context
            loadAdOnLayout(model, adContainer, context, flag1, flag2)
        }
    }
}
