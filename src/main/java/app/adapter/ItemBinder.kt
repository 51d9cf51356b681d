package app.adapter

import android.view.View

/** Makes and binds the day cells of the month grid (the data is a calendar.day.CalendarDay). */
interface ItemBinder {
    fun bind(holder: BaseViewHolder, data: Any)

    fun createViewHolder(view: View): BaseViewHolder
}
