/*
 * Scroll listener for the hourly forecast list that checks for the idle and dragging states. While
 * dragging, it also checks whether the list can still scroll both left and right.
 */
package app.weather.ui

import androidx.recyclerview.widget.RecyclerView
import com.android.weather.presentation.ui.customview.HomeHourlyForecastView

class HourlyForecastScrollListener (@JvmField val forecastView: HomeHourlyForecastView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // The scroll state is checked here, but nothing reacts to it yet
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Both checks are true only when the list is away from its left and right edges.
            if (recyclerView.canScrollHorizontally(-1) && recyclerView.canScrollHorizontally(1)) {
            }
        }
    }
}
