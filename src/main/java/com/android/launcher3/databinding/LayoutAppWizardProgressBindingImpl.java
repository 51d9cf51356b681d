/*
 * Concrete binding for the app wizard progress layout. It finds the ProgressBar and TextView in
 * one pass over the inflated tree, passes them to the base class, and keeps a single dirty flag.
 * The layout has no variables or observed fields, so executeBindings only clears the flag and
 * onFieldChange never sets it. The flag is read and written only under the instance lock, so
 * hasPendingBindings sees a consistent value while a rebind is pending.
 */
package com.android.launcher3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/**
* Data binding implementation for the app wizard progress layout.
*/
public final class LayoutAppWizardProgressBindingImpl extends LayoutAppWizardProgressBinding  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    // view fields
    @NonNull
    private final ConstraintLayout rootLayout;
    
    // Dirty Flags for indicating whether view needs repaint
    private long mDirtyFlags = -1L;

    // adding values to the Sparse Array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root, so progress_bar and progress_text take slots 1 and 2.
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.progress_text, 2);
    }

    // constructor
    public LayoutAppWizardProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 3 is the array size: the root plus the two registered ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
  
    // Initialize values
    private LayoutAppWizardProgressBindingImpl(DataBindingComponent bindingComponent, View view, Object[] obj){
        // obj[1] is the ProgressBar and obj[2] the TextView, matching the slots registered in the
        // static block.
        super(bindingComponent, view, 0, (ProgressBar) obj[1], (TextView) obj[2]);
        
        // initialize component fields
        this.rootLayout = (ConstraintLayout) obj[0];
        // Clears the tag the layout put on the root, so it does not linger once mapping is done.
        rootLayout.setTag(null);
        
        // Stores this binding as the root's tag so the library can return it for that view later.
        setRootTag(view);
        
        // initialize rebind after all changes have been made
        invalidateAll();
    }
  
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag starts at -1 and invalidateAll sets it to 1, so this stays true until
            // executeBindings has run at least once.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
  
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and the call reports true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the flag before requesting the rebind, so a pending rebind is always visible
            // through hasPendingBindings.
            mDirtyFlags = 1;
        }
        
        // request rebind
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
  
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever marks the binding dirty.
        boolean dirty_flag =  false;
        return dirty_flag;
    }
}
