/*
 * Binds an ItemModel row: the title shows the item's text, the icon shows its image resource, and
 * the root layout sends clicks to a ClickListenerHolder. Changes are stored as bits in
 * pendingFlags under a lock, and executeBindings reads and clears them to decide which views to
 * refresh. Bit 1 marks a new item from setVariable. Bit 2 comes from invalidateAll and also
 * re-attaches the click listener.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.databinding.click.ClickListenerHolder
import app.model.ItemModel
import com.android.launcher3.R

class ItemBindingImpl private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any>) : ViewDataBindingBase(component, root, bindings[3] as View, bindings[2] as AppCompatTextView, bindings[1] as ImageView
), ClickListenerHolder.Listener {

    companion object {
        @JvmField
        val VIEW_IDS = SparseIntArray().apply {
            // Only the divider is looked up by id, and it goes into slot 3 of the four slots that
            // mapBindings fills; the constructor takes the other views from slots 0 to 2.
            put(R.id.divider, 3)
        }
    }

    @JvmField
    val clickListener: ClickListenerHolder
    @JvmField
    var pendingFlags = -1L
    @JvmField
    val rootLayout: ConstraintLayout

    constructor(component: DataBindingComponent?, root: View) : this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, VIEW_IDS))

    init {
        title.tag = null
        icon.tag = null
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null
        setRootTag(root)
        clickListener = ClickListenerHolder(this)
        // This sets pendingFlags to 2 and asks for a rebind, so the first executeBindings fills
        // both views and installs the listener.
        invalidateAll()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = pendingFlags
            pendingFlags = 0L
        }
        val item = item
        // Mask 3 covers both bits, so flags of 2 after invalidateAll or 1 after setVariable both
        // refresh the text and the image.
        val dirty0 = (dirtyFlags and 3L)
        var iString = 0
        var tString: String? = null
        if (dirty0 != 0L) {
            // A null item leaves the title text null and passes resource 0 to the icon.
            if (item != null) {
                // read item.imageRes
                iString = item.imageRes
                // read item.text
                tString = item.text
            }
        }
        if (dirty0 != 0L) {
            TextViewBindingAdapter.setText(this.title, tString)
            icon.setImageResource(iString)
        }
        if (dirtyFlags and 2L != 0L) {
            rootLayout.setOnClickListener(clickListener)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (pendingFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            pendingFlags = 2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 14 is accepted; any other id returns false and leaves the state
        // unchanged.
        if (14 == variableId) {
            item = variable as ItemModel?
            synchronized(this) {
                pendingFlags = pendingFlags or 1L
            }
            notifyPropertyChanged(14)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }
}
