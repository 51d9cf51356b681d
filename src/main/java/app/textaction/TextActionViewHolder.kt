/*
 * Holds one cell's inflated views and its theme flag, plus the listener that its click handlers
 * call at tap time.
 */
package app.textaction

import app.base.SpringViewHolder
import com.android.launcher3.databinding.CellTextActionBinding

class TextActionViewHolder(
    val binding: CellTextActionBinding,
    val isDarkTheme: Boolean
) : SpringViewHolder(binding.root) {

    var listener: TextActionListener? = null
}
