/*
 * Paged RecyclerView adapter with two kinds of row: day rows, which show a nested list of that
 * day's events, and month-demarcation rows, which show a single image. getItemViewType picks type
 * 1 or 2 from the item's class, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills it. DIFF_CALLBACK lets paging updates match days by date and demarcations
 * by image resource.
 */
package app.dayview

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bundle.SpacingItemDecoration
import app.databinding2.EventListBinding
import app.databinding2.ImageBinding
import app.launcher.ui.setDebouncedClickListener
import app.launcher.ui.setGone
import app.launcher.ui.setVisible
import calendar.model.DayViewItemDayUIState
import calendar.model.DayViewUiState
import calendar.model.MonthDemarcationUiState

class DayViewAdapter2(
    eventHandler: DayViewEventHandler
) : PagingDataAdapter<DayViewUiState, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * The same handler is passed to every nested DayViewAdapter and also receives day-row clicks.
     */
    private val clickListener: DayViewListener = eventHandler

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 1 must agree with getItemViewType, which returns 1 only for
            // DayViewItemDayUIState.
            1 -> StoryViewHolder(
                EventListBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            )

            // Type 2 covers demarcation items and also null items.
            2 -> FooterViewHolder(
                ImageBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            )

            else -> throw IllegalStateException("Unknown view holder type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // getItem can return null for an item that is not loaded yet. A null falls to the else
        // branch, so it gets the image row.
        val item = getItem(position)
        return when (item) {
            is DayViewItemDayUIState -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is StoryViewHolder -> {
                item?.let { dayItem ->
                    if (dayItem is DayViewItemDayUIState) {
                        val binding = holder.binding
                        binding.setEvent(dayItem)
                        val events = dayItem.events
                        val eventList = binding.eventList
                        if (events.isNotEmpty()) {
                            // A new nested adapter and decoration are created on every bind of a
                            // day row with events.
                            val eventAdapter = DayViewAdapter(clickListener)
                            // Converts 3dp to pixels with the system density. For example, density
                            // 2.75 gives 8.25, which truncates to 8px.
                            val spacing = (3 * Resources.getSystem().displayMetrics.density).toInt()
                            val itemDecoration = SpacingItemDecoration(0, spacing)
                            eventList.setVisible()
                            // Drop decorations left over from a previous bind of this recycled view
                            while (eventList.itemDecorationCount > 0) {
                                eventList.removeItemDecorationAt(0)
                            }
                            eventList.adapter = eventAdapter
                            eventList.layoutManager = LinearLayoutManager(eventList.context)
                            eventList.addItemDecoration(itemDecoration)
                            eventAdapter.submitList(events)
                        } else {
                            // Only the visibility changes here, so the adapter from an earlier
                            // bind stays attached to the hidden list.
                            eventList.setGone()
                        }
                        val topDivider = binding.divider
                        // No top divider on the first day of a month
                        if (dayItem.dayOfMonth == 1) {
                            topDivider.setGone()
                        } else {
                            topDivider.setVisible()
                        }
                        // Setting the listener again on each bind replaces the old one, so a click
                        // always reports the day most recently bound.
                        binding.root.setDebouncedClickListener {
                            clickListener.onEventClicked(dayItem)
                        }
                    }
                }
            }

            is FooterViewHolder -> {
                // A null item or a non-demarcation item leaves the image as it was from the last
                // bind.
                item?.let {
                    if (it is MonthDemarcationUiState)
                        holder.binding.imageView.setImageResource(it.imageResId)

                }
            }

            else -> throw IllegalStateException("Unknown view holder type")
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DayViewUiState>() {
            override fun areItemsTheSame(
                oldItem: DayViewUiState,
                newItem: DayViewUiState
            ): Boolean {
                // Day rows count as the same item when year, month and day match. Demarcation rows
                // match on image resource. A day row and a demarcation row never match.
                return when {
                    (oldItem is DayViewItemDayUIState && newItem is DayViewItemDayUIState) -> {
                        oldItem.year == newItem.year &&
                                oldItem.month == newItem.month &&
                                oldItem.dayOfMonth == newItem.dayOfMonth
                    }

                    oldItem is MonthDemarcationUiState && newItem is MonthDemarcationUiState -> oldItem.imageResId == newItem.imageResId
                    else -> false
                }

            }

            override fun areContentsTheSame(
                oldItem: DayViewUiState,
                newItem: DayViewUiState
            ): Boolean {
                // Content equality relies on the UI state classes' equals.
                return oldItem == newItem
            }
        }
    }
}
