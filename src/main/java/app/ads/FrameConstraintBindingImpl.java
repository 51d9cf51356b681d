/*
 * Pushes five layout variables into an ad container view. setVariable stores each value and sets
 * its own dirty bit. executeBindings later snapshots all values and hands them, with the
 * frameLayout view, to AdBannerHelper.bindAdModel. Bits 0x1 to 0x10 belong to the variables and
 * 0x20 to invalidateAll, so the mask 0x3f covers all six and any dirty bit rebinds every value.
 * mapBindings fills two slots with no id table: slot 0 is the ConstraintLayout root and slot 1 the
 * FrameLayout.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ads3.AdBannerHelper;
import app.ads3.AdBaseDataModel;
import app.ads3.DayUiState;

public final class FrameConstraintBindingImpl extends FrameConstraintBinding {
    public long mDirtyFlags = -1L;
    public FrameConstraintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private FrameConstraintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[1], (ConstraintLayout) bindings[0]);
        this.frameLayout.setTag(null);
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 sits just above the five variable bits, so a full invalidation still passes the
            // 0x3f mask in executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variable ids are the generated binding ids of the layout variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 10 is isAdaptiveAd with bit 0x1, 6 is isPreLoadingEnabled with 0x2, 2 is isStale with
        // 0x4, 1 is adModel with 0x8, and 3 is dayUiState with 0x10. For example, setVariable(6,
        // Boolean.TRUE) sets 0x2, notifies observers of property 6 and schedules a rebind. An
        // unknown id changes nothing and returns false, and a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (10 == variableId) {
            this.isAdaptiveAd = (Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(10);
            super.requestRebind();
        }
        else if (6 == variableId) {
            this.isPreLoadingEnabled = (Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }
        else if (2 == variableId) {
            this.isStale = (Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        else if (1 == variableId) {
            this.adModel = (AdBaseDataModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (3 == variableId) {
            this.dayUiState = (DayUiState) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setVariable arriving during the bind sets
            // a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isAdaptiveAd = this.isAdaptiveAd;
        Boolean isPreLoadingEnabled = this.isPreLoadingEnabled;
        Boolean isStale = this.isStale;
        AdBaseDataModel adModel = this.adModel;
        DayUiState dayUiState = this.dayUiState;

        boolean isAdaptiveAdValue = false;
        boolean isPreLoadingEnabledValue = false;
        boolean isStaleValue = false;

        if ((dirtyFlags & 0x3fL) != 0) {
                // safeUnbox turns a null Boolean into false, so unset flags reach bindAdModel as
                // false rather than throwing.
                isAdaptiveAdValue = ViewDataBinding.safeUnbox(isAdaptiveAd);
                isPreLoadingEnabledValue = ViewDataBinding.safeUnbox(isPreLoadingEnabled);
                isStaleValue = ViewDataBinding.safeUnbox(isStale);
            }
        if ((dirtyFlags & 0x3fL) != 0) {
            // adModel and dayUiState are passed as stored and are null if never set; the last
            // argument is the literal false.
            AdBannerHelper.bindAdModel(this.frameLayout, dayUiState, adModel, isPreLoadingEnabledValue, isStaleValue, isAdaptiveAdValue, false);
        }
    }
}
