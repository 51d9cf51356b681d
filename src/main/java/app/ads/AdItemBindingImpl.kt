/*
 * Binds an ad item's model, state and two Boolean flags onto a FrameLayout ad container inside a
 * ConstraintLayout. It creates the model's AdManagerAdView the first time and posts a task that
 * shows it. Each setter stores its value, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the same lock and, if any tracked bit is
 * set, runs the whole ad setup. The ad view is stored on the model, so a model bound again keeps
 * its view and only the show task is posted again.
 */
package app.ads

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.gms.ads.admanager.AdManagerAdView
import ads.AdManagerHelper
import app.ads3.AdBannerHelper
import app.ads3.AdBaseDataModel
import app.ads3.DayUiState
import app.ads3.RecyclerAdListener
import app.ads3.ShowAdInItemTask

class AdItemBindingImpl internal constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : ContentBinding(
    bindingComponent, root, bindings[1] as FrameLayout, bindings[0] as ConstraintLayout
) {
    /**
     * Holds the values changed since the last pass: 0x1 model, 0x2 isEnabled, 0x8 isVisible, 0x10
     * state, 0x20 full invalidation. It starts with every bit set until init calls invalidateAll.
     */
    var mDirtyFlags: Long = -1L

    /**
     * Clears the tags that mapBindings left on the two views, ties the root to this binding, then
     * schedules the first pass.
     */
    init {
        adContainer.setTag(null)
        itemLayout.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Index 0 of the mapped array becomes the ConstraintLayout and index 1 the FrameLayout, as the
     * primary constructor casts them.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null))

    override fun executeBindings() {
        val dirtyFlags: Long
        // Snapshot and clear under the lock, so a setter running meanwhile either lands in this
        // snapshot or leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val modelState: DayUiState? = state
        // 0x3b covers every bit the setters and invalidateAll set (0x1, 0x2, 0x8, 0x10, 0x20), so
        // any change reruns the full setup; for example, setVariable(10, …) alone leaves 0x2, and
        // 0x2 and 0x3b is 0x2.
        val dirty = dirtyFlags and 0x3bL
        var adContainerEnabled1 = false
        var layoutClickable1 = false
        if (dirty != 0L) {
            // safeUnbox reads a null Boolean as false.
            adContainerEnabled1 = ViewDataBinding.safeUnbox(isEnabled)
            layoutClickable1 = ViewDataBinding.safeUnbox(isVisible)
        }
        if (dirty != 0L) {
            val adContainer: FrameLayout = this.adContainer
            val itemLayout: ConstraintLayout = this.itemLayout
            // A null model throws here, so setModel must have run before a pass reaches this
            // point.
            val model = this.model!!
            val modelAdUnitId: String = model.adUnitId
            // If the helper reports the unit as disabled, nothing is built or posted and the
            // container keeps what it held.
            if (AdManagerHelper.isAdUnitEnabled(modelAdUnitId, true)) {
                // The view is made once per model; later passes with the same model skip straight
                // to posting the show task.
                if (model.adView == null) {
                    // The view is built on the application context, so it holds no reference to
                    // the item's Activity.
                    model.adView = AdManagerAdView(
                        adContainer.getContext().getApplicationContext()
                    )
                    model.adView?.setAdUnitId(modelAdUnitId)
                    // The container is emptied only when a new view is made, which drops whatever
                    // an earlier model left in it.
                    adContainer.setBackground(null)
                    adContainer.removeAllViews()
                    // Fixed sizes and the helper's background are applied only to non-adaptive
                    // ads.
                    if (!model.isAdaptiveAd) {
                        model.adView?.setAdSizes(*model.adSize)
                        AdBannerHelper.setAdBackground(
                            adContainer,
                            model,
                            layoutClickable1,
                            adContainerEnabled1
                        )
                    }
                    // The listener captures the model, the state at this moment and both views. It
                    // is attached only when the view is created, so a later change to state alone
                    // does not reach it.
                    model.adView?.setAdListener(
                        RecyclerAdListener(
                            model,
                            modelState,
                            adContainer,
                            itemLayout
                        )
                    )
                }
                // The task is posted to the main looper, so showing runs after this pass. It is
                // posted on every pass where the unit is enabled, using the flag values read
                // above.
                Handler(Looper.getMainLooper()).post(
                    ShowAdInItemTask(
                        model,
                        adContainer,
                        itemLayout,
                        layoutClickable1,
                        adContainerEnabled1
                    )
                )
            }
        }
    }

    /**
     * Replaces the flags with 0x20 alone, which the 0x3b mask accepts, forcing a complete pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    /**
     * True while any change still waits for executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Routes by variable id: 11 to setModel, 10 to isEnabled, 2 to isVisible and 3 to state, each
     * marking its bit and requesting a rebind. Ids not handled here return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (11 == variableId) {
            setModel(variable as AdBaseDataModel?)
        } else if (10 == variableId) {
            isEnabled = variable as Boolean?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(10)
            super.requestRebind()
        } else if (6 == variableId) {
            variable as Boolean?
        } else if (2 == variableId) {
            isVisible = variable as Boolean?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            notifyPropertyChanged(2)
            super.requestRebind()
        } else if (3 == variableId) {
            state = variable as DayUiState?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            notifyPropertyChanged(3)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Sets the model and its 0x1 bit but leaves model.adView alone, so a model that already owns a
     * view reuses it.
     */
    fun setModel(Model: AdBaseDataModel?) {
        model = Model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(11)
        super.requestRebind()
    }

    /**
     * No observable fields are tracked, so field changes never trigger a rebind.
     */
    override fun onFieldChange(localFieldId: Int, o: Any?, fieldId: Int): Boolean {
        return false
    }
}
