package adapter

import android.view.View

/** Makes and binds the header of a month page. */
interface AdapterDelegate<T, VH : DelegateViewHolder> {
    fun bind(holder: VH, item: T)

    fun createViewHolder(view: View): VH
}
