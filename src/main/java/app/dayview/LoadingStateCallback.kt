/*
 * When loading reports true, scrolls to the selected date, then posts false to addEventLiveData;
 * false or null does nothing.
 */
package app.dayview

import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity

class LoadingStateCallback(private val activity: DayViewActivity) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        if (value == true) {
            DayViewActivity.scrollToSelectedDate(activity)
            activity.viewModel.addEventLiveData.postValue(false)
        }
    }
}
