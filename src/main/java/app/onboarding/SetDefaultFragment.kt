/*
 * Shows the set-default onboarding screen. It takes setDefaultData from the activity-scoped
 * OnboardingViewModel and fills the image and two texts. A container tap asks navigationEvents for
 * LAUNCHER_CHOOSER, the subtitle opens LicenseActivity, and a shown event is logged. The view
 * model is fetched in onCreate and again in onViewCreated, because onDestroyView clears it.
 */
package app.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ads.ContainerBinding
import app.base.BaseFragment
import app.onboarding2.*

class SetDefaultFragment : BaseFragment<ContainerBinding>() {

    private var viewModel: OnboardingViewModel? = null

    /** Who the set-default buttons report to; the screen's clicks are skipped while none is attached. */
    var callback: Callback? = null

    // Declares what a host can receive: an event name to log and the OnboardingStep to move to.
    interface Callback {
        fun logEvent(eventName: String)
        fun onNextStep(step: OnboardingStep)
    }

    override fun createBinding(): ContainerBinding {
        return ContainerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[OnboardingViewModel::class.java]
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Set in onCreate and again in onViewCreated, so a recreated view gets it back.
        viewModel = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[OnboardingViewModel::class.java]

        // With no selection or no data, the views keep their layout defaults, while the click
        // handlers below are still wired.
        viewModel?.currentSelection?.setDefaultData?.let {
            binding.imageView.setImageResource(it.imageId)
            binding.actionText.setText(it.h1)
            binding.titleText.setText(it.h2)
        }

        binding.container.setOnClickListener {
            navigationEvents.setVisibility(onboardingscreens.LAUNCHER_CHOOSER)

        }

        binding.subtitleText.setOnClickListener {

            startActivity(Intent(context, LicenseActivity::class.java))

        }


        viewModel?.logEvent("Onboarding_SetDefaultScreen_shown")

    }


    companion object {
        const val DEFAULT_FLAG = 0
    }

}
