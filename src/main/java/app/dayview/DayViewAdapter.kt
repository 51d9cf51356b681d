/*
 * Shows day-view items in a RecyclerView, picking an event row or a holiday text row from each
 * item's eventType. Items are diffed by full equality. Event rows get a debounced click listener
 * that passes the item's id and date-time to the DayViewListener, while holiday rows are bound
 * without a click handler.
 */
package app.dayview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.EventItemBinding
import app.databinding2.TextItemBinding
import app.datetime.EventType
import app.launcher.ui.setDebouncedClickListener
import calendar.model.DayViewEventUIState

/**
 * Adapter for the day view's list of calendar events and holidays.
 */
internal class DayViewAdapter(private val clickListener: DayViewListener) :
    ListAdapter<DayViewEventUIState, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<DayViewEventUIState>() {
            /**
             * Identity is whole-item equality, so any changed field shows up as a removal plus an
             * insertion rather than an in-place update.
             */
            override fun areItemsTheSame(old: DayViewEventUIState, new: DayViewEventUIState): Boolean = old == new

            override fun areContentsTheSame(
                old: DayViewEventUIState, new: DayViewEventUIState
            ): Boolean = old == new
        }) {

    // The view type is the item's raw eventType, matched against EventType values in
    // onCreateViewHolder.
    override fun getItemViewType(position: Int): Int = getItem(position).eventType

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder = if (viewType == EventType.CALENDAR_EVENT.value) {
        EventItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let(::EventViewHolder)
    } else if (viewType == EventType.HOLIDAY.value) {
        TextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let(::HeaderViewHolder)
    } else {
        // Any eventType other than calendar event or holiday throws when the row is created.
        throw Exception("Invalid type")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EventViewHolder) {
            // bind the event and its click listener
            val item = getItem(position)
            val listener = clickListener
            holder.binding.setItem(item)
            // A new listener is set on each bind, so a reused row clicks through to its current
            // item.
            holder.binding.root.setDebouncedClickListener(EventItemClickListener(listener, item))
        } else if (holder is HeaderViewHolder) {
            val item = getItem(position)
            holder.binding.setItem(item)
        }
    }
}
