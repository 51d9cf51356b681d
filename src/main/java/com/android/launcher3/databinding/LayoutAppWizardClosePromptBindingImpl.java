/*
 * Concrete binding for the close prompt layout. It finds the six views that have ids in one pass
 * over the inflated tree, hands them to the base class, and tracks a single dirty flag. The layout
 * declares no variables and no observed fields, so setVariable stores nothing, onFieldChange never
 * reports a change, and executeBindings only clears the flag. The flag is the only mutable state,
 * and every read and write of it happens under the instance lock.
 */
package com.android.launcher3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/**
* Data binding implementation for the app wizard close prompt layout.
*/
public final class LayoutAppWizardClosePromptBindingImpl extends LayoutAppWizardClosePromptBinding  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    // view fields
    @NonNull
    private final FrameLayout rootLayout;
    
    // Dirty Flags for indicating whether view needs repaint
    private long mDirtyFlags = -1L;

    // adding values to the Sparse Array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the mapped array is kept for the root, so these six ids fill slots 1 to 6, and
        // the constructor reads the views back by these numbers.
        sViewsWithIds.put(R.id.prompt_card, 1);
        sViewsWithIds.put(R.id.iv_close_info, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.message_tv, 4);
        sViewsWithIds.put(R.id.cancel_btn, 5);
        sViewsWithIds.put(R.id.proceed_btn, 6);
    }

    // constructor
    public LayoutAppWizardClosePromptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 7 is the array size: the root plus the six ids registered above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
  
    // Initialize values
    private LayoutAppWizardClosePromptBindingImpl(DataBindingComponent bindingComponent, View view, Object[] obj){
        // The array order and the constructor order differ. cancel_btn was registered as 5, so
        // obj[5] becomes cancelBtn, and prompt_card at 1 goes in as the fifth argument,
        // promptCard.
        super(bindingComponent, view, 0, (AppCompatTextView) obj[5], (ImageView) obj[2], (AppCompatTextView) obj[4], (AppCompatTextView) obj[6], (CardView) obj[1], (AppCompatTextView) obj[3]);
        
        // initialize component fields
        this.rootLayout = (FrameLayout) obj[0];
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
            // mDirtyFlags starts at -1 and invalidateAll sets it to 1, so this stays true from
            // construction until executeBindings has run.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
  
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and the call reports true for any
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is set before requestRebind, so hasPendingBindings is already true when the
            // scheduled executeBindings runs and clears it.
            mDirtyFlags = 1;
        }
        
        // request rebind
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
  
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change ever marks the binding
        // dirty.
        boolean dirty_flag =  false;
        return dirty_flag;
    }
}
