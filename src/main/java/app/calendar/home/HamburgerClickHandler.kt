/*
 * Opens the hamburger menu screen from the sidebar host's activity after logging the click. On
 * older platforms it also applies a slide-in-from-left transition.
 */
package app.calendar.home

import android.content.Intent
import android.os.Build
import android.view.View
import com.android.launcher3.R
import com.welrovan.android.calendarhome.presentation.hamburger.HamburgerMenuActivity

class HamburgerClickHandler(private val fragment: CalendarHomeView) : (View) -> Unit {

    override fun invoke(it: View) {
        fragment.viewModel?.logEvent("minusone_hamburger_click")
        val activity = fragment.sidebarHost.activity()
        activity.startActivity(Intent(activity, HamburgerMenuActivity::class.java))
        // overridePendingTransition is deprecated from Android 14 (UPSIDE_DOWN_CAKE). The custom
        // animation is therefore applied only below that level, and newer versions keep the
        // default transition.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }
}
