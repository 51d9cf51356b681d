/*
 * Shows a full-screen intro over the launcher's sidebar. Remote config flags and intent extras
 * choose between a notch animation setup and a bitmap snapshot of the sidebar thumbnail. All setup
 * happens in onCreate, in this order: window flags, binding and view model, notch helper, the
 * branch that places the notch views, and then an inflated overlay that takes the place of the
 * content text. Intro content loads on the IO dispatcher, and the sidebar title LiveData drives
 * later updates. The activity finishes when the launcher or its sidebar is missing, or when the
 * notch flag is off without widget preview support.
 */
package ch.android.launcher.instructions.sidebar_intro

import app.launcher.ui.logEvent
import android.animation.AnimatorSet
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieDrawable
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherAppState
import com.android.launcher3.R
import com.android.launcher3.databinding.ActivityFennoVexBinding
import app.activity.ActivityController
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrPosition
import com.r0adkll.slidr.widget.SliderPanel
import app.launcher2.SidebarEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.ActionClickListener
import notch.NotchHelper
import org.greenrobot.eventbus.EventBus
import remoteconfig.RemoteConfigStore
import settings.AppExecutors
import fennovex.NotchCallback
import fennovex.FennoVexViewModel
import fennovex.SidebarTitleUpdater
import fennovex.FennoVexListener
import app.listeners2.DialogStyler

class FennoVexActivity : AppCompatActivity() {

    lateinit var binding: ActivityFennoVexBinding
    private var notchAnimationRes: Int = 0
    private var supportsWidgetPreview: Boolean = false
    private val enterAnimatorSet = AnimatorSet()
    private val exitAnimatorSet = AnimatorSet()
    /**
     * Created while the activity is being constructed and given its callback in onCreate before
     * start() is called.
     */
    private val notchHelper = NotchHelper(this)
    lateinit var fennoVexViewModel: FennoVexViewModel

    var overlayLayout: ConstraintLayout? = null

    /**
     * The arguments pair up as from-x, to-x, from-y, to-y in absolute pixels, so this slides the
     * view up from 500 px below its place to its place in 500 ms.
     */
    private val showAnimLeft = TranslateAnimation(
        Animation.ABSOLUTE, 0f,
        Animation.ABSOLUTE, 0f,
        Animation.ABSOLUTE, 500f,
        Animation.ABSOLUTE, 0f
    ).apply {
        duration = 500
    }

    /**
     * Slides in horizontally from 100 px left of its place, with no vertical movement.
     */
    private val showAnimRight = TranslateAnimation(
        Animation.ABSOLUTE, -100f,
        Animation.ABSOLUTE, 0f,
        Animation.ABSOLUTE, 0f,
        Animation.ABSOLUTE, 0f
    ).apply {
        duration = 350
    }

    /**
     * Moves the view 500 px down over 1000 ms, the reverse of showAnimLeft at half its speed.
     */
    private val hideAnim = TranslateAnimation(
        Animation.ABSOLUTE, 0f,
        Animation.ABSOLUTE, 0f,
        Animation.ABSOLUTE, 0f,
        Animation.ABSOLUTE, 500f
    ).apply {
        duration = 1000
    }

    private val showAnimFade = AlphaAnimation(0f, 1f).apply {
        interpolator = DecelerateInterpolator()
        duration = 700
    }

    private val hideAnimFade = AlphaAnimation(1f, 0f).apply {
        interpolator = AccelerateInterpolator()
        duration = 700
    }

    /**
     * Resolved again through LauncherAppState on every access, so each use may see null and the
     * callers chain with ?.
     */
    private val launcher: Launcher?
        get() = LauncherAppState.getInstance(this)?.launcher

    override fun onBackPressed() {
        super.onBackPressed()
        Launcher.getLauncher(this).playQualaLio()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draw behind a transparent status bar
        this.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        this.window.statusBarColor = Color.TRANSPARENT

        binding = DataBindingUtil.setContentView(this, R.layout.activity_sidebar_intro)
        fennoVexViewModel =
            ViewModelProvider(this).get(FennoVexViewModel::class.java)

        val yCordDefault = DIALOG_DEFAULT_Y_CORD
        intent?.let {
            it.getIntExtra("EXTRA_Y_CORD", yCordDefault)
            it.getStringExtra("widgetPreviewTitle")
            it.getStringExtra("widgetPreviewSubTitle")
            it.getStringExtra("notchIntroTitle")
            it.getStringExtra("notchIntroSubTitle")
            supportsWidgetPreview = it.getBooleanExtra("supportsWidgetPreview", false)
        }
        binding.title.text =
            AppExecutors.getInstance()!!.getValue("sidebar_intro_text")
        // 0 stands for no animation, and the widget branch below only runs with a nonzero
        // resource.
        notchAnimationRes = launcher?.lottieAnimationForNotch ?: 0
        binding.clParent.setOnClickListener(ActionClickListener(this, 1))
        notchHelper.callback = NotchCallback(this)
        notchHelper.start()


        // Initializing the views
        launcher?.sidebar?.let { sidebar ->
            sidebar.getThumbnailView().let { thumbnailView ->

                if (RemoteConfigStore.getBoolean("enable_sidebar_notch")) {
                    // Both flags plus a nonzero animation pick the Lottie setup. In that setup the
                    // animation is loaded and set to loop, but it stays GONE along with the icon.
                    if (RemoteConfigStore.getBoolean("show_widget") && supportsWidgetPreview && notchAnimationRes != 0) {

                        val params = binding.notchLootie.layoutParams as ConstraintLayout.LayoutParams
                        // The notch point's y is used as a top margin. Without a notch point the
                        // fallback is 350 dp, which is 1050 px at density 3.
                        val defaultTopMargin =
                            launcher?.notchPoint?.y ?: (350 * Resources.getSystem().displayMetrics.density).toInt()

                        params.setMargins(0, defaultTopMargin, 0, 0)
                        binding.notchLootie.setAnimation(notchAnimationRes)
                        binding.notchLootie.repeatCount = LottieDrawable.INFINITE
                        binding.notchLootie.visibility = View.GONE

                        binding.ivIcon.visibility = View.GONE

                    } else {
                        binding.notchLootie.visibility = View.GONE

                        val params = binding.rlNotch.layoutParams as ConstraintLayout.LayoutParams
                        // With no notch point the top margin falls back to DIALOG_DEFAULT_Y_CORD,
                        // which is 120 dp.
                        val defaultTopMargin = launcher?.notchPoint?.y ?: yCordDefault
                        params.setMargins(0, defaultTopMargin, 0, 0)

                        binding.ivIcon.visibility = View.VISIBLE

                        // setting thumbnail bitmap
                        val width = if (thumbnailView.width > 0) thumbnailView.width
                        else (73 * Resources.getSystem().displayMetrics.density).toInt()
                        val height = if (thumbnailView.height > 0) thumbnailView.height
                        else (69 * Resources.getSystem().displayMetrics.density).toInt()

                        val measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                        val measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                        // Measuring and laying out with EXACTLY specs gives the view real bounds,
                        // so draw() renders it at the bitmap's size even if it was never attached.
                        thumbnailView.measure(measuredWidth, measuredHeight)
                        thumbnailView.layout(
                            0, 0, thumbnailView.measuredWidth,
                            thumbnailView.measuredHeight
                        )

                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        thumbnailView.draw(canvas)

                        binding.ivIcon.setImageBitmap(bitmap)

                        // Slides from the left edge. FennoVexListener receives the slide events
                        // for this activity.
                        val config = SlidrConfig.Builder()
                            .position(SlidrPosition.LEFT)
                            .listener(FennoVexListener(activity = this@FennoVexActivity))
                            .build()

                        // Wrap the window content in a slidable panel
                        val decor = window.decorView as ViewGroup
                        val decorChild = decor.getChildAt(0)
                        // The content must leave the decor before it is added to the panel,
                        // because a view can have only one parent. addView throws
                        // IllegalStateException otherwise.
                        decor.removeViewAt(0)
                        val slidingPaneLayout = SliderPanel(this, decorChild, config).apply {
                            id = R.id.slidable_panel
                            decorChild.id = R.id.slidable_content
                            addView(decorChild)
                        }
                        // Index 0 puts the panel back where the original content sat, under any
                        // other decor children.
                        decor.addView(slidingPaneLayout, 0)

                        slidingPaneLayout.setOnPanelSlideListener(
                            ActivityController(this@FennoVexActivity, config)
                        )
                    }
                } else {
                    // With the notch flag off, the activity stays open only when both show_widget
                    // and the widget preview extra are true.
                    if (!(RemoteConfigStore.getBoolean("show_widget") && supportsWidgetPreview)) finish()
                }
            } ?: finish()
        } ?: finish()
        binding.rlNotch.run {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = 0
            // Assigning layoutParams back requests a new layout, so the cleared start margin takes
            // effect.
            layoutParams = params
        }

        overlayLayout = LayoutInflater.from(this@FennoVexActivity)
            .inflate(R.layout.home_overlay_minus_one_animation_var_1, null) as ConstraintLayout
        // The overlay reuses the content view's constraint params, so after the swap it occupies
        // exactly the slot tvContent had.
        var param = binding.tvContent.layoutParams as ConstraintLayout.LayoutParams
        overlayLayout?.layoutParams = param

        binding.clParent.removeView(binding.tvContent)
        binding.clParent.addView(overlayLayout, param)

        // Runs on the view model's scope, so the load is cancelled when the view model is cleared
        // rather than when this activity is recreated.
        fennoVexViewModel.viewModelScope.launch(Dispatchers.IO) {
            fennoVexViewModel.loadIntroContent()
        }

        binding.rlNotchIntroLayout.visibility = View.GONE
        binding.rlNotch.visibility = View.VISIBLE
        binding.tvContent.visibility = View.VISIBLE
        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.black_E6000000
            )
        )

        Handler(Looper.getMainLooper()).postDelayed({
        }, 250)

        logEvent("Onboarding_MinusOne_Intro_Screen_Shown")

        // LiveData delivers to SidebarTitleUpdater on the main thread, and only while this
        // activity is at least started.
        fennoVexViewModel.sidebarTitle.observe(this, SidebarTitleUpdater(this))
    }

    override fun onDestroy() {
        // The cancel event is posted on every destroy, whether or not the intro finished normally.
        EventBus.getDefault().post(SidebarEvent.SidebarCancelled.instance)
        // end() jumps running animators to their final values so none outlive the activity.
        if (enterAnimatorSet.isRunning) {
            enterAnimatorSet.end()
        }

        if (exitAnimatorSet.isRunning) {
            exitAnimatorSet.end()
        }
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        // Passing 0 for both resources turns off the window transition when this activity pauses.
        overridePendingTransition(0, 0)
    }

    companion object {
        /**
         * 120 dp converted to pixels by DialogStyler.dpToPx. It is computed once, when the
         * companion object is first loaded.
         */
        private val DIALOG_DEFAULT_Y_CORD = DialogStyler.dpToPx(120f).toInt()
    }
}
