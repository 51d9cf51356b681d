/*
 * Holds a list row's binding and click callback; the item, source and ad unit are filled in after
 * construction and read by ActionClickListener command 0 when clicked.
 */
package app.launcher.ui2

import app.base.SpringViewHolder
import com.android.launcher3.databinding.CellAppDrawerSearchIxveBexBinding
import com.welrovan.android.model.IxveBex

class IxveBexViewHolder2(val binding: CellAppDrawerSearchIxveBexBinding, val clickListener: (IxveBex) -> Unit) : SpringViewHolder(
    binding.root
) {
    var ixveBex: IxveBex? = null
    var searchSource: String? = null
    var adUnitId: String? = null

    init {
        itemView.setOnClickListener(ActionClickListener(this, 0))
    }
}
