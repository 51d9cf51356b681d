/*
 * Shows one of three onboarding banner images, chosen by the "position" argument. The layout is
 * inflated through data binding, and the binding is dropped when the view or the fragment is
 * destroyed.
 */
package app.onboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding2.OnboardingBannerBinding
import com.android.launcher3.R

class OnboardingBannerFragment : Fragment() {
    var binding: OnboardingBannerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the fragment's own layout inflater rather than the one passed in, with no parent
        // and no attaching, so the returned root is in no hierarchy yet.
        binding = DataBindingUtil.inflate(
            getLayoutInflater(), R.layout.fragment_onboarding_banner, null, false,
            DataBindingUtil.getDefaultComponent()
        )
        // Without arguments no image is set here and the layout's own image stays; a missing
        // position reads as 0.
        arguments?.let {
            when (it.getInt("position", 0)) {
                0 -> binding?.bannerImage?.setImageResource(R.drawable.ic_onboarding_banner1)
                1 -> binding?.bannerImage?.setImageResource(R.drawable.ic_onboarding_banner2)
                2 -> binding?.bannerImage?.setImageResource(R.drawable.ic_onboarding_banner3)
                // Any other position falls back to the first banner
                else -> binding?.bannerImage?.setImageResource(R.drawable.ic_onboarding_banner1)
            }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released once the view is gone so the fragment keeps no reference to it; later binding?.
        // calls then do nothing.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
