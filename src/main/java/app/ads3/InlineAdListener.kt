/*
 * Listener for views created by bindAdModel. On load it shows the container and moves the model's
 * view into it, clearing the stale flag and retry counter; on failure it clears the stale flag and
 * tells the screen callback.
 */
package app.ads3

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class InlineAdListener(
    val model: AdBaseDataModel,
    val callback: DayUiState?,
    val layout: FrameLayout
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        model.isStale = false;
        callback?.onAdFailed()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        layout.visibility = View.VISIBLE
        // The view is detached from any earlier parent before addView, which throws otherwise.
        // FOCUS_BLOCK_DESCENDANTS keeps focus out of the ad's children.
        model.view?.let { view ->
            (view.parent)?.let { container ->
                (container as ViewGroup).removeView(model.view)
            }
        }
        model.view?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        layout.background = null
        layout.removeAllViews()
        layout.addView(model.view)
        model.isStale = false;
        model.counterRetry= 0;
    }
}
