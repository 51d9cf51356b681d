/*
 * Binds one daily forecast row by copying a DailyWeatherSummaryItemData's icon resource, day,
 * summary and high and low temperature strings into an image view and four text views. Setting the
 * item or invalidating sets a bit in mDirtyFlags and requests a rebind. executeBindings then reads
 * and clears those flags under the same lock and writes the views only when a bit it checks is
 * set.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.weather.model.DailyWeatherSummaryItemData
import com.android.launcher3.R

/**
 * Slot 0 of bindings is the root layout, slots 1 to 5 are the typed views handed to the
 * superclass, and slots 6 and 7 are the guidelines listed in sViewsWithIds.
 */
class ItemBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : DailyForecastItemBinding(
    component,
    view,
    bindings[2] as AppCompatImageView,
    bindings[1] as AppCompatTextView,
    bindings[3] as AppCompatTextView,
    bindings[4] as AppCompatTextView,
    bindings[5] as AppCompatTextView
) {
    // bit 0: item changed, bit 1: full invalidation
    var mDirtyFlags: Long = -1

    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 8, null as ViewDataBinding.IncludedLayouts?, sViewsWithIds)
    )

    init {
        // Tags are cleared once the views have been mapped, and invalidateAll sets the
        // full-invalidation bit so the first pass writes every view.
        this.imageView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.dayView.setTag(null)
        this.summaryView.setTag(null)
        this.highTempView.setTag(null)
        this.lowTempView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    override fun setItem(item: DailyWeatherSummaryItemData?) {
        this.item = item
        // The lock is shared with executeBindings' read-and-clear so a concurrent change is not
        // wiped out.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        // 4 is the same variable id that setVariable accepts for the item.
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    override fun executeBindings() {
        var summary: String?
        var day: String?
        var hitemp: String?
        var image = 0
        var lotemp: String?
        val flags = synchronized(this) {
            val current = this.mDirtyFlags
            mDirtyFlags = 0
            current
        }
        val item = this.item
        // For example, after invalidateAll the flags are 2, and 2 and 3 is nonzero, so the views
        // are written.
        val dirtyFlags = flags and 3L
        summary = null
        // A null item clears the row to icon resource 0 and null text.
        if (dirtyFlags == 0L || item == null) {
            val summary2 = summary
            image = 0
            day = summary2
            hitemp = summary2
            lotemp = summary2
        } else {
            val summary3 = item.summary
            val day2 = item.day
            val hitemp2 = item.highTemp
            val image2 = item.smallIconRes
            val hitemp3 = hitemp2
            image = image2
            lotemp = item.lowTemp
            summary = summary3
            day = day2
            hitemp = hitemp3
        }
        // With no dirty bit set, the views keep their current content.
        if (dirtyFlags != 0L) {
            this.imageView.setImageResource(image)
            TextViewBindingAdapter.setText(this.dayView, day)
            TextViewBindingAdapter.setText(this.summaryView, summary)
            TextViewBindingAdapter.setText(this.highTempView, hitemp)
            TextViewBindingAdapter.setText(this.lowTempView, lotemp)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2
        }
        super.requestRebind()
    }

    /**
     * Always false, so no field change ever triggers a rebind.
     */
    override fun onFieldChange(i: Int, obj: Any?, i2: Int): Boolean {
        return false
    }

    override fun setVariable(i: Int, obj: Any?): Boolean {
        // Any id other than 4 is rejected and left unhandled.
        if (4 != i) {
            return false
        }
        setItem(obj as DailyWeatherSummaryItemData?)
        return true
    }

    companion object {
        val sViewsWithIds = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.guideline1, 6)
            sViewsWithIds.put(R.id.guideline2, 7)
        }
    }
}
