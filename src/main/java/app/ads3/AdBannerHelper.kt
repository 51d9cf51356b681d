/*
 * Places Google Ad Manager banner views into FrameLayout containers, showing size-matched
 * placeholder backgrounds until an ad loads. bindAds picks the path: with preloading on, it reuses
 * a ready view from AdManagerCache or creates and loads one, and refills the cache through
 * loadStandaloneAd. Otherwise it hands off to bindAdWithMargins when the model already holds a
 * view, or to bindAdModel to create one. AdBaseDataModel carries the state that these methods and
 * the listener classes read and update: view, isStale, isLoaded and counterRetry.
 */
package app.ads3

import ads.AdManagerHelper
import ads.TrackingAdListener
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.launcher.ui.setGone
import app.launcher.ui.setVisible
import com.android.launcher3.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex

object AdBannerHelper {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val adSettings = Mutex()

    /**
     * Width comes from the laid-out container on API 30 and above, falling back to the window
     * bounds while the container is still 0 wide; older versions always use the full system
     * display width. Pixels are divided by the density scale factor and truncated, e.g. 1080 px at
     * 2.75 gives 392 dp, which becomes the anchored adaptive size for the current orientation.
     */
    @JvmStatic
    fun getAdaptiveSize(layout: FrameLayout): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.

        val windowManager = layout.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        var adWidthPixels = 0F

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val bounds = windowMetrics.bounds

            adWidthPixels = layout.width.toFloat()

            // If the ad hasn't been laid out, default to the full screen width
            if (adWidthPixels == 0F) {
                adWidthPixels = bounds.width().toFloat()
            }
        } else {
            adWidthPixels = Resources.getSystem().getDisplayMetrics().widthPixels.toFloat()
        }

        val adWidthInDp: Int
        val densityDpi = layout.context.resources.displayMetrics.density
        adWidthInDp = (adWidthPixels / densityDpi).toInt()

        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(layout.context, adWidthInDp)
        return adSize
    }

    /**
     * Clears the placeholder and any previous child, then detaches the view from its old parent
     * first, because addView throws for a view that still has a parent; the ad fills the width and
     * wraps its height.
     */
    @JvmStatic
    fun attachAdView(layout: FrameLayout, view: AdManagerAdView) {
        layout.background = null
        layout.removeAllViews()
        view.parent?.let { (it as? ViewGroup)?.removeView(view) }
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        view.layoutParams = params
        layout.addView(view, params)
    }

    /**
     * A single size maps to its own drawable, and a single unlisted size gives null. With two or
     * more sizes MEDIUM_RECTANGLE wins if present, else the large banner drawable is used, e.g.
     * [BANNER, MEDIUM_RECTANGLE] gives the medium rectangle one. An empty array gives null.
     */
    @JvmStatic
    fun getPlaceholderForSizes(adSizes: Array<AdSize>): Int? {
        adSizes.toString()

       return when {
            adSizes.size == 1 -> when (adSizes.first()) {
                AdSize.MEDIUM_RECTANGLE -> R.drawable.ad_medium_rectangle_placeholder
                AdSize.BANNER -> R.drawable.ad_banner_placeholder
                AdSize.LARGE_BANNER -> R.drawable.ad_large_banner_placeholder
                else -> null
            }

            adSizes.size >= 2 -> when {
                AdSize.MEDIUM_RECTANGLE in adSizes -> R.drawable.ad_medium_rectangle_placeholder
                else -> R.drawable.ad_large_banner_placeholder
            }

            else -> null
        }
    }
    @JvmStatic
    fun getBannerPlaceholder(isLight: Boolean): Int {
        return if (isLight) R.drawable.ad_banner_light_placeholder else R.drawable.ad_banner_dark_placeholder
    }

    @JvmStatic
    fun getMediumRectanglePlaceholder(isLight: Boolean): Int {
        return if (isLight) R.drawable.ad_medium_rectangle_light_placeholder else R.drawable.ad_medium_rectangle_dark_placeholder
    }

    @JvmStatic
    fun getLargeBannerPlaceholder(isLight: Boolean): Int {
        return if (isLight) R.drawable.ad_large_banner_light_placeholder else R.drawable.ad_large_banner_dark_placeholder
    }
    /**
     * With requireAll = false, data binding passes false for any Boolean attribute missing from
     * the layout, so the Kotlin default of true for showTestAdsIfAdDisable applies only to direct
     * Kotlin calls that omit it.
     */
    @JvmStatic
    @BindingAdapter(value = ["callback", "adModel", "enableAd", "addPlaceHolder", "lightPlaceHolder", "showTestAdsIfAdDisable"], requireAll = false)
    fun bindAdModel(
        adContainer: FrameLayout,
        callback: DayUiState?,
        model: AdBaseDataModel,
        enableAd: Boolean,
        addPlaceHolder: Boolean,
        lightPlaceHolder: Boolean,
        showTestAdsIfAdDisable:Boolean = true
    ) {
        val adUnitId = model.adUnitId
        // The unit-enabled check runs only when showTestAdsIfAdDisable is false; when it is true
        // the ad is bound even for a disabled unit.
        if (!showTestAdsIfAdDisable && !AdManagerHelper.isAdUnitEnabled(adUnitId,true)) {
            adContainer.setGone()
            return
        }

        // --- REMOVAL MODE ---
        if (!enableAd) {
            // The view is only detached, not cleared from the model, so re-enabling later reuses
            // the same AdManagerAdView instead of creating another.
            model.view?.let { view ->
                val parent = view.parent
                if (parent != null) {
                    (parent as ViewGroup).removeView(view)
                }
            }
            adContainer.background = null
            adContainer.removeAllViews()
            return
        }

        // --- CREATION MODE ---
        if (model.view == null) {
            // A view is created only while model.view is null; later binds reuse it and only post
            // ShowAdTask again.
            adContainer.removeAllViews()

            val context = adContainer.context.applicationContext

            // Keep it simple: just create once
            model.view = AdManagerAdView(context).apply {
                this.adUnitId = adUnitId
                // Fixed-size models get their sizes and placeholder now; adaptive models get
                // neither here, because loadAdOnLayout sets their size once the container width is
                // known.
                if (!model.isAdaptiveAd) {
                    setAdSizes(*model.adSize)
                    setAdBackground(adContainer, model, addPlaceHolder, lightPlaceHolder)
                }
            }

            // InlineAdListener handles load and failure, wrapped in a TrackingAdListener that also
            // receives the view and an AdModel built from the unit id, ad_source and eventSource.
            val listenerCallback = InlineAdListener(model, callback, adContainer)
            model.view?.let { view ->
                view.setAdListener(TrackingAdListener(listenerCallback, view, AdModel(view.adUnitId, model.ad_source, model.eventSource)))
            }

        }
        // Show the ad on the main thread
        Handler(Looper.getMainLooper()).post(ShowAdTask(adContainer,model,addPlaceHolder,lightPlaceHolder))

    }

    /**
     * With addPlaceHolder, the neutral drawable from getPlaceholderForSizes is used, and a null
     * result returns early, leaving the current background untouched. Otherwise a light or dark
     * variant is chosen by the same size rules, with unmatched or empty size lists falling back to
     * the banner one; for example, [LARGE_BANNER, BANNER] gives the large banner variant.
     */
    @JvmStatic
    fun setAdBackground(
        adContainer: FrameLayout,
        model: AdBaseDataModel,
        addPlaceHolder: Boolean,
        lightPlaceHolder: Boolean
    ) {
        val adSize = model.adSize

        val placeholderRes = if (addPlaceHolder) {
            getPlaceholderForSizes(adSize) ?: return
        } else when {
            adSize.size == 1 -> when (adSize.first()) {
                AdSize.MEDIUM_RECTANGLE -> getMediumRectanglePlaceholder(lightPlaceHolder)
                AdSize.BANNER -> getBannerPlaceholder(lightPlaceHolder)
                AdSize.LARGE_BANNER -> getLargeBannerPlaceholder(lightPlaceHolder)
                else -> getBannerPlaceholder(lightPlaceHolder)
            }

            adSize.size >= 2 -> when {
                AdSize.MEDIUM_RECTANGLE in adSize -> getMediumRectanglePlaceholder(lightPlaceHolder)
                else -> getLargeBannerPlaceholder(lightPlaceHolder)
            }

            else -> getBannerPlaceholder(lightPlaceHolder)
        }

        adContainer.setBackgroundResource(placeholderRes)
    }


    /**
     * Applies the margins and placeholder to the container and, if the model already holds
     * an ad view, moves it into the container and loads it.
     */
    @JvmStatic
    fun bindAdWithMargins(
        adContainer: FrameLayout,
        adContainerMargins: Rect,
        model: AdBaseDataModel,
        callback: DayUiState? = null,
        enableAd: Boolean = true,
        addPlaceHolder: Boolean = true, lightPlaceHolder: Boolean = true
    ) {
        

        val adUnitId = model.adUnitId

        
        // There is no test-ad bypass here: a disabled unit zeroes the row margins and hides the
        // container.
        if(!AdManagerHelper.isAdUnitEnabled(adUnitId, true)){
            (adContainer.layoutParams as? RecyclerView.LayoutParams)?.setMargins(
                0,0,0,0
            )
            adContainer.setGone()
            return

        }

        // When disabled, the ad view is detached from its parent but kept in the model, and the
        // row is collapsed the same way as for a disabled unit.
        if (!enableAd) {
            model.view?.let { view ->
                view.parent?.let { (it as ViewGroup).removeView(view) }
            }
            (adContainer.layoutParams as? RecyclerView.LayoutParams)?.setMargins(
                0,
                0,
                0,
                0
            )
            adContainer.setGone()
            return
        }


        (adContainer.layoutParams as? RecyclerView.LayoutParams)?.setMargins(
            adContainerMargins.left,
            adContainerMargins.top,
            adContainerMargins.right,
            adContainerMargins.bottom
        )

        // The margins above apply only when the container's params are RecyclerView.LayoutParams,
        // since otherwise the as? cast yields null. The placeholder is set before any ad view is
        // attached and is cleared in onAdLoaded.
        setAdBackground(adContainer, model, addPlaceHolder, lightPlaceHolder)


        val preloadedAdView = model.view
        // Without a view in the model nothing is attached or loaded, and the container keeps only
        // the placeholder.
        if (preloadedAdView != null) {
            // Ensure the layout params for the ad view are set.
            preloadedAdView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // Order matters: clear the container, detach the view from any other parent, then add
            // it, since addView throws for a view that still has a parent.
            adContainer.removeAllViews()
            preloadedAdView.parent?.let { (it as ViewGroup).removeView(preloadedAdView) }
            adContainer.addView(preloadedAdView)
            model.view = preloadedAdView


            // This replaces any listener set earlier, such as the InlineAdListener from
            // bindAdModel. Until onAdLoaded calls setVisible, the container keeps whatever
            // visibility earlier binds left it.
            preloadedAdView.setAdListener(TrackingAdListener(object: AdListener(){
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    model.isStale = false;
                }
                override fun onAdOpened() {
                    super.onAdOpened()
                    callback?.onAdOpened()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    adContainer.background = null
                    
                    model.isStale = false;
                    adContainer.setVisible()
                }
            },preloadedAdView,AdModel(preloadedAdView.adUnitId,model.ad_source,model.eventSource)));


            val preloadedAdViewContext = preloadedAdView.context
            // Posting to the main looper starts the load on a later turn of the message loop
            // rather than inside this bind call.
            Handler(Looper.getMainLooper()).post {
                AdManagerHelper.loadAd(preloadedAdViewContext, preloadedAdView, AdManagerAdRequest.Builder().build())
            }
        }
    }

    /**
     * When showPreloadAds is true, the cache path runs and returns. Otherwise a model that already
     * holds a view goes to bindAdWithMargins and one without goes to bindAdModel.
     */
    @JvmStatic
    @BindingAdapter(value = ["callback", "model", "showPreloadAds", "enableAd", "addPlaceHolder", "lightPlaceHolder"], requireAll = false)
    fun bindAds(
        adContainer: FrameLayout,
        callback: DayUiState? = null,
        model: AdBaseDataModel,
        showPreloadAds: Boolean,
        enableAd: Boolean = true,
        addPlaceHolder: Boolean,
        lightPlaceHolder: Boolean = true
    ) {
        val adUnitId = model.adUnitId

        

        // enableAd is already true whenever isAdUnitEnabled is reached, so the unit check always
        // receives true as its second argument.
        if (!enableAd || !AdManagerHelper.isAdUnitEnabled(adUnitId, enableAd)) {
            adContainer.removeAllViews()
            adContainer.setGone()
            return
        }
        adContainer.setVisible()
        if (showPreloadAds) {
            // -------------------------------------------------------------------------
            // MODE 1: CACHED DISPLAY (Preloading)
            // -------------------------------------------------------------------------

            val adManagerCache: AdManagerCache = AdManagerCache.instance


            adManagerCache.destroyAd(adUnitId, false, null)

            // Try to get a ready ad
            var preloadedAdView: AdManagerAdView? = adManagerCache.get(adUnitId,true)


            // Recorded before a replacement view is created, so the branch below still knows
            // whether the view came from the cache.
            val isExists = (preloadedAdView != null)

            // Logic: If exists, we show it. If not, we create new and load immediately.
            if (preloadedAdView == null) {
                // Create if missing
                preloadedAdView = AdManagerAdView(adContainer.context)
                preloadedAdView.adUnitId = adUnitId
                preloadedAdView.setAdSizes(*model.adSize)
                // A newly created view, built from the container's context, gets the neutral
                // placeholder at once; scenario B then calls setAdBackground, which may replace it
                // with a themed one.
                getPlaceholderForSizes(model.adSize)?.let {
                        adContainer.setBackgroundResource(
                            it
                        )
                }
            }

            // Assign to model
            model.view = preloadedAdView

            val eventSource = model.eventSource

            if (isExists) {

                // --- SCENARIO A: AD EXISTS ---
                // Show it and preload a replacement into the cache.

                attachAdView(adContainer, preloadedAdView)
                // Each cache hit starts one new standalone load for the same unit and sizes, which
                // on success lands in AdManagerCache for the next bind.
                loadStandaloneAd( adContainer.context,adUnitId,model.adSize,eventSource)
            } else {
                // --- SCENARIO B: AD MISSING ---
                // A) Show Placeholder (If not exists)
                setAdBackground(adContainer, model, addPlaceHolder, lightPlaceHolder)
                // B) Set Listener
                val listener = ContainerAdListener( adContainer, preloadedAdView,model)
                val adView = preloadedAdView
                // ContainerAdListener attaches the view only once it loads and then preloads a
                // replacement, so both scenarios leave a load running for the cache.
                adView.setAdListener(TrackingAdListener(listener,preloadedAdView, AdModel(preloadedAdView.adUnitId, model.ad_source,eventSource)));
                // C) Load immediately
                AdManagerHelper.loadAd( adView.context, adView, AdManagerAdRequest.Builder().build())
            }
            return
        }

        // -------------------------------------------------------------------------
        // MODE 2: STANDARD DISPLAY
        // -------------------------------------------------------------------------
        if (model.view != null) {
            // Rect() is all zeros, so this path sets every RecyclerView margin to 0.
            bindAdWithMargins(
                adContainer,
                Rect(),
                model,
                callback,
                enableAd,
                addPlaceHolder,
                lightPlaceHolder
            )
        } else {
            bindAdModel(
                adContainer,
                callback,model,
                enableAd,
                addPlaceHolder, lightPlaceHolder
            )
        }
    }

    /** The calendar banners: bindAds without a screen callback, from the cache when preloading is on. */
    @JvmStatic
    fun bindAdsSimple(root: FrameLayout, isNativeAllowed: Boolean, adModel: AdBaseDataModel, safePlayWindow: Boolean) =
        bindAds(root, null, adModel, isNativeAllowed, true, safePlayWindow, true)

    /**
     * The new view is never attached to a container. It is put into AdManagerCache under adUnitId
     * only when it loads, so a failed load leaves the cache unchanged, and its AdModel carries an
     * empty ad_source.
     */
    @JvmStatic
    fun loadStandaloneAd( context:Context,adUnitId: String, adSize: Array<AdSize>,eventSource:String?){
       val newAdView = AdManagerAdView(context)
        newAdView.adUnitId = adUnitId
        newAdView.setAdSizes(*adSize)

        val adRequest = AdManagerAdRequest.Builder().build()
        newAdView.setAdListener(TrackingAdListener(object : AdListener() {
            override fun onAdLoaded() {
                AdManagerCache.instance.put(newAdView,adUnitId)
            }
        },newAdView, AdModel(newAdView.adUnitId,"",eventSource)));
        AdManagerHelper.loadAd(context, newAdView, adRequest)

    }


    /**
     * Wraps the event in an AnalyticsEventTask and hands it to the shared AnalyticsTracker
     * executor instead of running it in the caller. Callers pass -1 as responseCode for events
     * that carry no error code.
     */
    @JvmStatic
    fun logAdEvent(responseCode: Int, eventName: String, adSource: String, adUnitId: String, screenName: String?) {
        val executor = analytics.AnalyticsTracker.executor
        val task = AnalyticsEventTask(responseCode, eventName, adSource, adUnitId, screenName)
        executor.submit(task)
    }


    /**
     * Does nothing unless model.view is set. Fixed-size models load on every call. Adaptive models
     * load at most once per model, guarded by isLoaded, and only after the container has been laid
     * out so that getAdaptiveSize can read its width.
     */
    @JvmStatic
    fun loadAdOnLayout(
        model: AdBaseDataModel,
        layoutInterlaceContainer: FrameLayout,
        context: Context,
        addPlaceHolder: Boolean,
        lightPlaceHolder: Boolean
    ) {
        val modelView = model.view
        if (modelView != null) {
            val view = modelView
            val builder: AdManagerAdRequest.Builder

            builder = if (model.isAdaptiveAd) {

                // The parent's padding is zeroed on every adaptive call, including calls that end
                // up waiting for layout.
                if (layoutInterlaceContainer.parent != null) {
                    (layoutInterlaceContainer.parent as View).setPadding(0, 0, 0, 0)
                }
                // isLaidOut means at least one layout pass has run, and isLayoutRequested being
                // false means none is pending, so the width read now is current.
                if (ViewCompat.isLaidOut(layoutInterlaceContainer) && !layoutInterlaceContainer.isLayoutRequested) {
                    if (model.isLoaded) return
                    model.isLoaded = true
                    val adSize = getAdaptiveSize(layoutInterlaceContainer)
                    view.setAdSizes(adSize)

                    setAdBackground(
                        layoutInterlaceContainer,
                        model,
                        addPlaceHolder,
                        lightPlaceHolder
                    )

                    // isLoaded is set before sizing, and this builder falls through to the shared
                    // loadAd call at the end.
                    AdManagerAdRequest.Builder()
                } else {
                    // Wait for the first layout so the adaptive size can use the container width
                    layoutInterlaceContainer.addOnLayoutChangeListener(object :
                        View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself on its first callback. If several calls
                            // registered listeners before layout, isLoaded lets only the first one
                            // size and load; the return below skips the shared load because the
                            // listener loads by itself.
                            v.removeOnLayoutChangeListener(this)
                            if (!model.isLoaded) {
                                model.isLoaded = true
                                val adSize = getAdaptiveSize(layoutInterlaceContainer)
                                view.setAdSizes(adSize)

                                setAdBackground(
                                    layoutInterlaceContainer,
                                    model,
                                    addPlaceHolder,
                                    lightPlaceHolder
                                )
                                AdManagerHelper.loadAd(
                                    context,
                                    view,
                                    AdManagerAdRequest.Builder().build()
                                )
                            }
                        }
                    })
                    return
                }
            } else {
                AdManagerAdRequest.Builder()
            }
            val adRequest = builder.build()
            AdManagerHelper.loadAd(context, view, adRequest)
        }
    }
}
