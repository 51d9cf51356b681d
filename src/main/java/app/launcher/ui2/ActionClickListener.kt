/*
 * Routes clicks from several unrelated screens through one View.OnClickListener, picking the
 * action from the integer r2command given at construction. r2instance is cast with `as` to the
 * type that command expects, so a mismatched pair throws ClassCastException on click. Command 0
 * handles a tap on an IxveBexViewHolder2 row and logs it, 1 starts voice search, 2 opens the
 * weather bottom sheet with a tap debounce, 3 changes state on a t_2 instance, 4 forwards to
 * AdRequestInfo, 5 opens the terms URL from the hamburger menu, and any other value dismisses a
 * TimePickerDialogFragment.
 */
package app.launcher.ui2

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.viewModelScope
import app.ads.AdRequestInfo
import app.analytics.SearchFacade
import app.calendar.timepicker.TimePickerDialogFragment
import app.hamburger.HamburgerViewModel
import app.launcher.meta.WebSearchUtils
import app.launcher.ui.mapSearchSource
import search.SearchHelper
import ch.android.launcher.globalsearch.SearchWidget
import com.android.launcher3.R
import com.android.weather.presentation.ui.home.WeatherInfoActivity
import com.google.android.material.datepicker.t_2
import com.welrovan.android.calendarhome.presentation.hamburger.HamburgerMenuActivity
import com.welrovan.android.model.CustomAnalyticsEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class ActionClickListener(private val r2instance: Any, private val r2command: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (r2command) {
            0 -> {
                val ixveBexViewHolder2 = r2instance as IxveBexViewHolder2
                val ixveBex = ixveBexViewHolder2.ixveBex
                // Does nothing while no item is bound; otherwise it runs the row's callback first
                // and logs afterwards.
                if (ixveBex != null) {
                    ixveBexViewHolder2.clickListener.invoke(ixveBex)
                    // click_pos is the adapter position and strvalue3 is that position plus one,
                    // e.g. position 2 gives "position3"; a null searchSource is passed to
                    // mapSearchSource as an empty string.
                    SearchFacade.logCustomEvent(
                        CustomAnalyticsEvent.Event.newEvent("popular_search_click").addProperty("query", ixveBex.keyword).addProperty("search_m", "text").addProperty("click_pos", ixveBexViewHolder2.getBindingAdapterPosition()).addProperty("search_int", "popular")
                            .addProperty("popular", java.lang.Boolean.TRUE).addProperty("ray", ixveBex.typeTag)
                            .addProperty("search_src", ixveBexViewHolder2.searchSource)
                            .addProperty("ad_unit_id", ixveBexViewHolder2.adUnitId)
                            .addProperty("strvalue", ixveBex.fromCache)
                            .addProperty("strvalue3", "position" + (ixveBexViewHolder2.getBindingAdapterPosition() + 1))
                            .addProperty("strvalue", ixveBex.fromCache)
                            .addProperty("eventsrc", mapSearchSource(ixveBexViewHolder2.searchSource ?: ""))
                    )
                }
            }
            1 -> {
                // Uses the widget's own context both to start the search and to look up the name
                // of the search provider.
                SearchHelper.startVoiceSearch(
                    (this.r2instance as SearchWidget).context,
                    "search_homepage",
                    WebSearchUtils.getSearchProvider((this.r2instance as SearchWidget).context).name
                )
            }
            2 -> {
                val activity = this.r2instance as WeatherInfoActivity
                val weatherBottomSheet = activity.weatherBottomSheet
                val supportFragmentManager = activity.supportFragmentManager
                // ignore taps within 1.5 s of the last accepted one
                if (SystemClock.elapsedRealtime() - weatherBottomSheet.lastClickTime >= 1500L) {
                    // The time is stored before show, so a second tap arriving while the sheet is
                    // opening is already filtered.
                    weatherBottomSheet.lastClickTime = SystemClock.elapsedRealtime()
                    val fragment = supportFragmentManager.findFragmentByTag("WeatherInfoActivity")
                    // Shows the sheet only when no fragment tagged "WeatherInfoActivity" is
                    // already added, so an accepted tap cannot stack a second copy.
                    if (fragment == null || !fragment.isAdded) {
                        weatherBottomSheet.show(supportFragmentManager, "WeatherInfoActivity")
                    }
                }
            }
            3 -> {
                // Works only on t_2 members: Q's enabled state comes from c().B(), O is toggled,
                // and H flips so that 1 becomes 0 and any other value becomes 1. O's content
                // description is then chosen from the new H, and g() is called last.
                val datePicker = this.r2instance as t_2
                datePicker.Q.isEnabled = datePicker.c().B()
                datePicker.O.toggle()
                val inputMode = if (datePicker.H == 1) 0 else 1
                datePicker.H = inputMode
                val contentDescription = datePicker.O.context.getString(
                    if (inputMode == 1) R.string.mtrl_picker_toggle_to_calendar_input_mode
                    else R.string.mtrl_picker_toggle_to_text_input_mode
                )
                datePicker.O.contentDescription = contentDescription
                datePicker.g()
            }
            4 -> {
                (this.r2instance as AdRequestInfo).handleClick()
            }
            5 -> {
                val activity = this.r2instance as HamburgerMenuActivity
                val viewModel = activity.viewModel
                // Passes the key "terms_of_service_url" to openInWebView, then logs the click
                // against the same view model.
                HamburgerViewModel.openInWebView(viewModel, "terms_of_service_url")
                HamburgerViewModel.logEvent(activity.viewModel, "minusone_hamburger_tos_click")
            }
            else -> {
                // Every command outside 0–5 lands here; the dismiss listener, if set, is notified
                // before the dialog is dismissed.
                val timePickerDialogFragment = this.r2instance as TimePickerDialogFragment
                timePickerDialogFragment.dismissListener?.onDismiss()
                timePickerDialogFragment.dismiss()
            }
        }
    }
}
