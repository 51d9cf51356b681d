/*
 * Runs the welcome carousel: CarouselAdapter pages with header texts that follow the selected
 * page, a Lottie button animation and an auto-swipe loop. The loop starts as a viewModelScope
 * coroutine that waits 4000 ms and sets isLoading true. PageChangeObserver then calls
 * changeCurrentViewPagerItem, which posts autoSwipe and starts the next wait, so pages advance
 * every 4 seconds. Because that scope outlives the view, onDestroyView removes the observer and
 * cancels swipeJob.
 */
package app.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.ads.OnBoardingBinding
import app.base.BaseFragment
import app.onboarding2.*
import com.android.launcher3.R
import util.Logger
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WelcomeFragment : BaseFragment<OnBoardingBinding>() {

    private var adapter: CarouselAdapter? = null
    var viewModel: OnboardingViewModel? = null
    private val tag = WelcomeFragment::class.java.simpleName
    /**
     * One instance, so removeObserver in onDestroyView matches the registration made in
     * onViewCreated.
     */
    private val observer = PageChangeObserver(this)
    /**
     * Holds the pending wait; it is cancelled before each relaunch so only one timer runs.
     */
    private var swipeJob: Job? = null

    /**
     * Copies h1, h2 and h3 of the selected page into the header; positions come from an adapter
     * built on the same carouselData list.
     */
    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val currentItem = viewModel?.currentItem

            currentItem?.carouselData?.get(position).let {
                binding.actionText.setText(it?.h1)
                binding.subtitleText.setText(it?.h2)
                binding.titleText.setText(it?.h3)


            }


        }
    }

    fun requireBinding(): OnBoardingBinding = binding

    override fun createBinding(): OnBoardingBinding {
        return OnBoardingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = activity?.let { ViewModelProvider(it)[OnboardingViewModel::class.java] }
    }

    override fun onDestroyView() {
        Logger.logMethod(tag, "onDestroyView")
        viewModel?.isLoading?.removeObserver(observer)
        swipeJob?.cancel()
        super.onDestroyView()
        viewModel = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logger.logMethod(tag, "onViewCreated")
        // Reuses the instance from onCreate, or fetches it again when onDestroyView cleared it for
        // a recreated view.
        viewModel = viewModel ?: activity?.let { ViewModelProvider(it)[OnboardingViewModel::class.java] }

        // The adapter is rebuilt only when carouselData exists and an activity is attached;
        // otherwise the previous value stays.
        viewModel?.currentItem?.carouselData?.let {

            adapter = activity?.let { it1 ->
                CarouselAdapter(it1, it)
            }

        }

        // Fills the header from page 0 right away; takeIf skips an empty list, so get cannot
        // throw.
        viewModel?.currentItem?.carouselData?.takeIf { it.isNotEmpty() }?.run {
            get(INDEX_ZERO).let {
                binding.actionText.setText(it.h1)
                binding.subtitleText.setText(it.h2)
                binding.titleText.setText(it.h3)
            }
        }

        binding.apply {
            pager.adapter = adapter
            // Keeps one page on each side of the visible page built, and resource 0 removes the
            // bottom layout's background.
            pager.offscreenPageLimit = 1
            dotsIndicator.attachTo(pager)
            bottomLayout.setBackgroundResource(0)
        }

        val animationDrawable = LottieDrawable()
        val context: Context? = activity
        // Needs an attached activity: context is activity, and the !! throws when it is null. The
        // composition is cached under the raw resource's key.
        LottieCompositionFactory.fromRawRes(context!!, R.raw.btn_set_as_default)
            .addListener(
                LottieResultCallback(
                    drawable = animationDrawable,
                )
            )

        // Set the Lottie animation from the drawable
        binding.animationView.apply {
            visibility = View.VISIBLE
            // The view is scaled threefold, since the drawable gets no scale of its own.
            scaleX = 3f; scaleY = 3f
            setImageDrawable(animationDrawable)
        }

        // Launch auto-swipe in a coroutine
        swipeJob?.cancel()
        // A leftover job from an earlier view is cancelled first so two timers never overlap.
        swipeJob = viewModel?.viewModelScope?.launch {
            scheduleSwipeAction(4000L, viewModel)
        }


        binding.pager.registerOnPageChangeCallback(pageChangeListener)


        binding.bottomLayout.setOnClickListener {
            navigationEvents.setVisibility(onboardingscreens.LAUNCHER_CHOOSER)
        }

        binding.smallSubText.setOnClickListener {
            startActivity(Intent(context, LicenseActivity::class.java))
        }


        binding.buttonText.setOnClickListener {
            // The main button requests the first-time chooser step; the bottom layout above
            // requests LAUNCHER_CHOOSER instead.
            navigationEvents.setVisibility(nextPage = onboardingscreens.CHOOSER_FIRST_TIME)
        }

        // Bound to the view's lifecycle, so updates stop once the view is destroyed.
        viewModel?.isLoading?.observe(viewLifecycleOwner, observer)

        viewModel?.logEvent("Onboarding_WelcomeScreen_shown")
    }

    fun changeCurrentViewPagerItem(swipeLoading: Boolean) {
        Logger.logMethod(tag, "changeCurrentViewPagerItem")
        try {
            // Acts only while attached and only on true; the post runs the swipe on the pager's
            // message queue before the next 4000 ms wait starts. Any exception is logged by its
            // message, not thrown.
            if (isAdded && swipeLoading) {
                Logger.logMessage(
                    tag,
                    "changeCurrentViewPagerItem",
                    "isAdded=$isAdded and binding=${binding.toString()}"
                )

                binding.pager.post(this::autoSwipe)
                swipeJob?.cancel()
                swipeJob = viewModel?.viewModelScope?.launch {
                    scheduleSwipeAction(4000L, viewModel)
                }
            }
        } catch (e: Exception) {
            Logger.logMessage(tag, "changeCurrentViewPagerItem", "" + e.message)
        }
    }

    private fun autoSwipe() {

        viewModel?.currentItem?.carouselData?.let {

            val currentItem = binding.pager.currentItem
            val lastIndex = it.size - 1

            // Advances one page and wraps to the start: with 3 pages, item 1 goes to 2 and item 2
            // goes to 0. An empty list gives lastIndex -1, so the result is 0.
            val nextItem = if (currentItem < lastIndex) currentItem + 1 else 0

            binding.pager.setCurrentItem(nextItem, true)

        }




    }

    companion object {
        const val INDEX_ZERO = 0
    }

}
