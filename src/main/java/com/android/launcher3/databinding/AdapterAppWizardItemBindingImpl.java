/*
 * Drives one selectable app entry in the wizard list from an ObservableBoolean selection flag.
 * Setting the flag, or a change inside it, raises bits in mDirtyFlags and requests a rebind.
 * executeBindings then copies and clears those bits, gives appCard the selected or unselected
 * background, and shows or hides selectAppCheck. Every read and write of mDirtyFlags happens under
 * the instance lock, so a setter on one thread and a bind pass on another don't lose bits.
 */
package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AdapterAppWizardItemBindingImpl extends AdapterAppWizardItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no expressions of their own are found by id and placed at fixed slots of the
        // five-slot array: app_icon at 3 and app_name at 4. Slots 0 to 2 hold the root, appCard
        // and selectAppCheck.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.launcher3.R.id.app_icon, 3);
        sViewsWithIds.put(com.android.launcher3.R.id.app_name, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AdapterAppWizardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterAppWizardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for exactly one observed object, the selection
        // flag, registered under local field id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.appCard.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectAppCheck.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first bind pass applies the unselected look even if no
        // flag is ever set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them; 0x2 is the bit for the layout as
                // a whole, and it falls inside the 0x3 mask that executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is accepted, and any other id returns false so callers can tell the layout has
        // no such variable. A value of the wrong type fails the cast.
        if (9 == variableId) {
            setIsAppSelected((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setIsAppSelected(@Nullable androidx.databinding.ObservableBoolean IsAppSelected) {
        // Moves the listener from the previous observable to the new one at local field 0, so
        // later set() calls on the new one arrive at onFieldChange.
        updateRegistration(0, IsAppSelected);
        this.mIsAppSelected = IsAppSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsAppSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsAppSelected(androidx.databinding.ObservableBoolean IsAppSelected, int fieldId) {
        // An ObservableBoolean reports a change of its own value with field id 0. Only then is bit
        // 0x1 raised and true returned to ask for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets changes made during this pass set fresh
            // bits for the next one.
            mDirtyFlags = 0;
        }
        int jShowHideViewjSelectedviewCount0 = 0;
        androidx.databinding.ObservableBoolean isAppSelected = mIsAppSelected;
        boolean isAppSelectedGet = false;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableBgAppWizardItemSelectedBgAppWizardItemUnselectedAnimLong = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // read isAppSelected.get()
                    if (isAppSelected != null) {
                        isAppSelectedGet = isAppSelected.get();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    // These extra bits only mark, in the local copy, which branch was taken: 0x8
                    // and 0x20 for selected, 0x4 and 0x10 for not.
                    if(isAppSelectedGet) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read isAppSelected.get() ? 0 : 8
                    jShowHideViewjSelectedviewCount0 = (isAppSelectedGet) ? 0 : 8;
                // read isAppSelected.get() ? @drawable/bg_app_wizard_item_selected : @drawable/bg_app_wizard_item_unselected
                androidxAppcompatContentResResourcesGetDrawableBgAppWizardItemSelectedBgAppWizardItemUnselectedAnimLong = ((isAppSelectedGet) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(appCard.getContext(), com.android.launcher3.R.drawable.bg_app_wizard_item_selected) : androidx.appcompat.content.res.AppCompatResources.getDrawable(appCard.getContext(), com.android.launcher3.R.drawable.bg_app_wizard_item_unselected));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs when bit 0x1 or 0x2 is set. For example, after setIsAppSelected the copy is
            // 0x1, and 0x1 & 0x3 is nonzero.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.appCard, androidxAppcompatContentResResourcesGetDrawableBgAppWizardItemSelectedBgAppWizardItemUnselectedAnimLong);
            selectAppCheck.setVisibility(jShowHideViewjSelectedviewCount0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isAppSelected
        flag 1 (0x2L): null
    flag mapping end*/
}
