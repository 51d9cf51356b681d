/*
 * Routes many unrelated click handlers through one View.OnClickListener. The type code picks a
 * branch, and that branch casts target to the class it expects, so a type and target that don't
 * match throw ClassCastException on click. Codes 0 to 8 each have their own branch, and any other
 * code treats target as a TimePickerDialogFragment. Some branches open activities, while others
 * delegate to a static handler or to the target's own methods.
 */
package app.launcher.ui2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewModelScope
import app.analytics.SearchFacade
import app.calendar.timepicker.TimePickerDialogFragment
import app.hamburger.HamburgerViewModel
import app.launcher.ui.mapSearchSource
import app.monthpicker.MonthYearPickerDialog
import app.ui2.IconPackFragment
import ch.android.launcher.globalsearch.SearchWidget
import ch.android.launcher.search.SearchActivity
import ch.android.launcher.settings.ui.SettingsActivity
import com.android.launcher3.R
import com.android.launcher3.inappreview.InAppReviewRePromptBottomSheet
import com.android.launcher3.popup.StandaloneAppDialog
import com.android.launcher3.qsb.QsbWidgetHostView
import com.android.weather.presentation.ui.home.WeatherInfoActivity
import com.welrovan.android.calendarhome.presentation.hamburger.HamburgerMenuActivity
import com.welrovan.android.model.CustomAnalyticsEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.di2.AppConfig2
import java.time.LocalTime

class ViewClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val viewHolder = target as IxveBexViewHolder
                // If the holder hasn't been bound yet, ixveBex is null and the click does nothing:
                // no callback runs and no event is logged.
                viewHolder.ixveBex?.let { popularWD ->
                    viewHolder.clickListener(popularWD)
                    // click_pos is the zero-based adapter position, while strvalue3 is one-based,
                    // so a tap on the row at position 2 logs click_pos 2 and "position3". A null
                    // searchSource is passed to mapSearchSource as an empty string.
                    CustomAnalyticsEvent.Event.newEvent("popular_search_click")
                        .addProperty("query", popularWD.keyword)
                        .addProperty("search_m", "text")
                        .addProperty("click_pos", viewHolder.bindingAdapterPosition)
                        .addProperty("search_int", "popular")
                        .addProperty("popular", true)
                        .addProperty("ray", popularWD.typeTag)
                        .addProperty("search_src", viewHolder.searchSource)
                        .addProperty("ad_unit_id", viewHolder.adUnitId)
                        .addProperty("strvalue", popularWD.fromCache)
                        .addProperty("strvalue3", "position${viewHolder.bindingAdapterPosition + 1}")
                        .addProperty("strvalue", popularWD.fromCache)
                        .addProperty(
                            "eventsrc",
                            mapSearchSource(
                                viewHolder.searchSource ?: ""
                            )
                        )
                        .also(SearchFacade::logCustomEvent)
                }
            }

            1 -> {
                val searchWidget = target as SearchWidget
                val context = searchWidget.context
                // Opens SearchActivity with the dark-theme flag from AppConfig2 and the
                // "search_homepage" source. The clip-reveal animation grows from the widget's
                // top-left corner across the widget's full width and height.
                context.startActivity(
                    /* intent = */
                    SearchActivity.newIntent(
                        searchWidget.context,
                        AppConfig2.getInstance(searchWidget.context.applicationContext).isDarkThemeEnabled(),
                        null,
                        null,
                        "search_homepage",
                    ),
                    /* activityOptions = */
                    ActivityOptionsCompat.makeClipRevealAnimation(searchWidget, 0, 0, searchWidget.width, searchWidget.height).toBundle()
                )
            }

            2 -> {
                val imageView = target as ImageView
                val context: Context = imageView.context
                // SettingsActivity receives the fragment to show as a class name under "fragment",
                // and that fragment's arguments under "fragmentArgs", with the icon pack title
                // under "title".
                context.startActivity(
                    Intent()
                        .setClass(imageView.context, SettingsActivity::class.java)
                        .putExtra(
                            "fragment", IconPackFragment::class.java.name
                        )
                        .putExtra(
                            "fragmentArgs", Bundle().apply {
                                putString("title", imageView.context.getString(R.string.icon_pack))
                            }
                        )
                )
            }

            3 -> {
                // The clicked view is passed on, so the bottom sheet's handler can tell which of
                // its views was tapped.
                InAppReviewRePromptBottomSheet.onViewClicked(target as InAppReviewRePromptBottomSheet, v)
            }

            4 -> {
                (target as StandaloneAppDialog).onYesButtonClick()
            }

            5 -> {
                QsbWidgetHostView.onViewClicked(target as QsbWidgetHostView, v)
            }

            6 -> {
                (target as WeatherInfoActivity).apply {
                    // Goes through the back dispatcher, so any registered back callbacks run
                    // before the activity finishes.
                    onBackPressedDispatcher.onBackPressed()
                }
            }

            7 -> {
                (target as HamburgerMenuActivity).apply {
                    // The page is opened through the view model by the "privacy_policy_url" key,
                    // and the click is logged afterwards.
                    HamburgerViewModel.openInWebView(viewModel, "privacy_policy_url")
                    viewModel.logEvent("minusone_hamburger_pp_click")
                }
            }

            8 -> {
                (target as MonthYearPickerDialog).apply {
                    // The result is posted under the request key "MonthYearPickerDialog" before
                    // dismiss. The listener receives the date only as its toString text under
                    // "selectedDate".
                    setFragmentResult(
                        "MonthYearPickerDialog",
                        Bundle().apply { putString("selectedDate", date.toString()) }
                    )
                    dismiss()
                }
            }

            else -> {
                (target as TimePickerDialogFragment).apply {
                    // Converts 12-hour input to 24-hour time. For example, PM (index 1) with hour
                    // 3 gives 15, and AM with hour 12 gives 0. A PM hour of 12 stays 12.
                    if (amPmIndex == 1) {
                        if (hour < 12) hour += 12
                    } else if (hour == 12) {
                        hour = 0
                    }
                    // LocalTime.of throws if the hour is outside 0 to 23 or the minute is outside
                    // 0 to 59. If dismissListener is null, no time is delivered, but the dialog
                    // still closes.
                    dismissListener?.onTimeSelected(LocalTime.of(hour, minute))
                    dismiss()
                }
            }
        }
    }
}
