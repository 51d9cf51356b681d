/*
 * Shows the fallback onboarding screen from the activity-scoped OnboardingViewModel's
 * fallBackData: a top text, an image and one inflated row per feature string. A tap on the
 * container asks navigationEvents for LAUNCHER_CHOOSER, the text link opens LicenseActivity, and a
 * shown event is logged. The view model is fetched in onCreate and again in onViewCreated, because
 * onDestroyView clears it and a recreated view needs it back.
 */
package app.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ads.FeatureTextBindingImpl as FallbackFeatureRowBinding
import app.ads.FeatureBinding
import app.base.BaseFragment
import app.onboarding2.*

class FallbackFragment : BaseFragment<FeatureBinding>() {

    private var viewModel: OnboardingViewModel? = null

    override fun createBinding(): FeatureBinding {
        return FeatureBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[OnboardingViewModel::class.java]
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[OnboardingViewModel::class.java]

        // Without a current selection or fallback data, nothing is filled in, but the click
        // handlers below are still wired.
        viewModel?.currentSelection?.fallBackData.let {
            it?.let {
                binding.actionText.setText(it.topText)
                binding.imageView.setImageResource(it.imageId)

                context?.let { context ->
                    binding.featureList.removeAllViews()
                    for (feature in it.featuresList) {
                        // Inside also, the lambda parameter named binding is the row's binding;
                        // the binding used on the next addView is the fragment's again.
                        val rowView: View = FallbackFeatureRowBinding.inflate(LayoutInflater.from(context)).also { binding ->
                            binding.textView.setText(feature)
                        }.root
                        binding.featureList.addView(rowView)

                    }

                }
            }
        }

        binding.container.setOnClickListener {
            navigationEvents.setVisibility(onboardingscreens.LAUNCHER_CHOOSER)
        }

        binding.textView.setOnClickListener { startActivity(Intent(context, LicenseActivity::class.java)) }


        viewModel?.logEvent("Onboarding_DontMissOutScreen_Shown")

    }


    companion object {
        const val DEFAULT_FLAG = 0
    }
}
