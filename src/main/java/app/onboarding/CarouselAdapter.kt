/*
 * Supplies ViewPager2 with one CarouselPageFragment per IntroScreenItem, so the page count is
 * always screens.size.
 */
package app.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.onboarding2.IntroScreenItem

class CarouselAdapter(fragmentActivity: FragmentActivity,  private val screens: List<IntroScreenItem>) : FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): Fragment {
        val screen = screens[position]
        return CarouselPageFragment().apply {
            // The item travels in the arguments under "screen_bundle", so a fragment the state
            // adapter recreates still finds it.
            arguments = Bundle().apply { putParcelable("screen_bundle", screen) }
        }
    }

    override fun getItemCount(): Int = screens.size

}
