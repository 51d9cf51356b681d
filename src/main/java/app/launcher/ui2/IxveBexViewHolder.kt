/*
 * Holds one row's binding and click callback. The adapter fills ixveBex, adUnitId and searchSource
 * on bind, and a type-0 ViewClickListener reads them when the row is clicked.
 */
package app.launcher.ui2

import app.base.SpringViewHolder
import com.android.launcher3.databinding.CellPlainFntIxveBexBinding
import com.welrovan.android.model.IxveBex

/** View holder for a single IxveBex item */
class IxveBexViewHolder(
    val binding: CellPlainFntIxveBexBinding,
    val clickListener: (IxveBex) -> Unit,
    val animate: Boolean
) :
    SpringViewHolder(binding.root) {
    init {
        itemView.setOnClickListener(ViewClickListener(this, 0))
    }

    var ixveBex: IxveBex? = null
    var adUnitId: String? = null
    var searchSource: String? = null

}
