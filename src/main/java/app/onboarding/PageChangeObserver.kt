/*
 * Forwards each isLoading value to WelcomeFragment, which swipes only on true.
 */
package app.onboarding

import androidx.lifecycle.Observer

internal class PageChangeObserver(
    private val owner: WelcomeFragment
) : Observer<Boolean> {
    override fun onChanged(swipeLoading: Boolean) {
        owner.changeCurrentViewPagerItem(swipeLoading)
    }
}
