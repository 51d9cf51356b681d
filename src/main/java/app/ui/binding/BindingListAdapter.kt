/*
 * Shows BindingItem entries in a RecyclerView. Each item's viewType serves as the layout resource
 * inflated through data binding, and its variables map is applied to that binding on bind.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingListAdapter(
    items: ArrayList<BindingItem>
) : RecyclerView.Adapter<BindingViewHolder>() {

    /**
     * Replacing or changing this list does not notify the adapter, so callers have to call the
     * notify methods themselves.
     */
    var items: MutableList<BindingItem> = items

    override fun getItemViewType(position: Int): Int =
        items[position].viewType

    override fun getItemCount(): Int =
        items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = items[position]
        // An item without variables keeps whatever the recycled holder last bound.
        val vars = item?.variables ?: return
        vars.forEach { (key, value) ->
            holder.binding.setVariable(key, value)
        }
        holder.binding.executePendingBindings()
    }
}
