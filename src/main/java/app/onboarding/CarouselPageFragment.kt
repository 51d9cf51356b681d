/*
 * Shows one carousel page's image. It reads the IntroScreenItem that CarouselAdapter put under
 * "screen_bundle" and sets its imageId on imageView. With no arguments or no item, the image is
 * left unset.
 */
package app.onboarding

import android.os.Build
import android.os.Bundle
import android.view.View
import app.ads.ImageBinding
import app.base.BaseFragment
import app.onboarding2.IntroScreenItem

class CarouselPageFragment :  BaseFragment<ImageBinding>()  {
    override fun createBinding(): ImageBinding {
        return ImageBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // From API 33 the typed getParcelable is used; older releases use the untyped call
            // with a safe cast, so a wrong type yields null.
            val screen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("screen_bundle", IntroScreenItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("screen_bundle") as? IntroScreenItem
            }
            screen?.let {
                binding.imageView.setImageResource(it.imageId )
            }

        }

    }


    companion object {
        const val DEFAULT_FLAG = 0
    }
}
