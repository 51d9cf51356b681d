/*
 * Runnable that loads the model's ad into the container when run, using the item view's context.
 */
package app.ads3

import android.widget.FrameLayout
import app.ads3.AdBannerHelper.loadAdOnLayout
import androidx.constraintlayout.widget.ConstraintLayout

class ShowAdInItemTask(
    @JvmField val model: AdBaseDataModel,
    @JvmField val adContainer: FrameLayout,
    @JvmField val itemView: ConstraintLayout,
    @JvmField val flag1: Boolean,
    @JvmField val flag2: Boolean,
) : Runnable {

    override fun run() {
        // flag1 and flag2 are passed to loadAdOnLayout unchanged.
        loadAdOnLayout(model, adContainer, itemView.context, flag1, flag2)
    }
}
