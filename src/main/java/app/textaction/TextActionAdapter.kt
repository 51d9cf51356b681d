/*
 * Shows TextAction items in a RecyclerView and routes button taps back out. onCreateViewHolder
 * inflates each cell and makes the adapter the holder's listener. onBindViewHolder colors the
 * texts and buttons for the theme, fills in the term and URL, and attaches four click handlers
 * that call the holder's listener. The adapter then forwards each callback to its own listener, so
 * a host only needs to set adapter.listener.
 */
package app.textaction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.R
import com.android.launcher3.databinding.CellTextActionBinding
import util.applyTint

class TextActionAdapter(val darkTheme: Boolean) :
    ListAdapter<TextAction, RecyclerView.ViewHolder>(
        TextActionDiff.ITEM_CALLBACK
    ), TextActionListener {

    /**
     * Outer receiver of cell callbacks; while it is null, taps are dropped.
     */
    var listener: TextActionListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws for any other holder type; onCreateViewHolder below always builds a
        // TextActionViewHolder.
        holder as TextActionViewHolder
        val item = getItem(position)
        if (item != null) {
            // The theme flag comes from the holder, which gets it from darkTheme at creation. One
            // color then tints both texts and all three buttons.
            val textColorId = if (holder.isDarkTheme) {
                R.color.fake_notification_text_color_dark_theme
            } else {
                R.color.fake_notification_text_color_light_theme
            }
            holder.binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    holder.binding.root.context, textColorId
                )
            )
            holder.binding.tvUrl.setTextColor(
                ContextCompat.getColor(
                    holder.binding.root.context, textColorId
                )
            )
            holder.binding.tvTitle.text = item.searchTerm
            holder.binding.tvUrl.text = item.searchTermUrl
            holder.binding.btnShare.applyTint(
                ContextCompat.getColor(
                    holder.binding.root.context, textColorId
                )
            )
            holder.binding.btnCopy.applyTint(
                ContextCompat.getColor(
                    holder.binding.root.context, textColorId
                )
            )
            holder.binding.btnEdit.applyTint(
                ContextCompat.getColor(
                    holder.binding.root.context, textColorId
                )
            )
            // New listeners are attached on every bind because a recycled holder must report the
            // item now at this position, not the one it showed before.
            holder.binding.btnShare.setOnClickListener(
                ShareClickListener(holder, item)
            )
            holder.binding.btnCopy.setOnClickListener(
                CopyClickListener(holder, item)
            )
            holder.binding.btnEdit.setOnClickListener(EditClickListener(holder, item))
            holder.binding.textPanel.setOnClickListener(UrlClickListener(holder, item))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = CellTextActionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val holder = TextActionViewHolder(binding, darkTheme)
        // The holder reports to the adapter, which reads its own listener at tap time, so a
        // listener set after the holders are created still receives taps.
        holder.listener = this
        return holder
    }

    override fun onEditClick(textAction: TextAction) {
        listener?.onEditClick(textAction)
    }

    override fun onCopyClick(textAction: TextAction) {
        listener?.onCopyClick(textAction)
    }

    override fun onShareClick(textAction: TextAction) {
        listener?.onShareClick(textAction)
    }

    override fun onUrlClick(textAction: TextAction) {
        listener?.onUrlClick(textAction)
    }
}
