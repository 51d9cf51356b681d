/*
 * Holds a data-binding instance so the adapter can set variables on the row's root view.
 */
package app.ui.binding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(
    val binding: ViewDataBinding
) : RecyclerView.ViewHolder(binding.root) {

    val root: View = binding.root
}
