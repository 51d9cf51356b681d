/*
 * Concrete binding for the post app selection prompt. It finds the card, the check mark, the title
 * and the okay button in one pass over the inflated tree and passes them to the base class. Its
 * only state is a dirty flag guarded by the instance lock. The layout has no variables or observed
 * fields, so executeBindings just clears the flag set by invalidateAll, and onFieldChange never
 * sets it.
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
* Data binding implementation for the post app selection prompt layout.
*/
public final class LayoutPostAppSelectionPromptBindingImpl extends LayoutPostAppSelectionPromptBinding  {
    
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
        // Slot 0 is kept for the root, so these four ids take slots 1 to 4 in the order
        // registered.
        sViewsWithIds.put(R.id.prompt_card_view, 1);
        sViewsWithIds.put(R.id.check_mark_img_view, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.okay_btn, 4);
    }

    // constructor
    public LayoutPostAppSelectionPromptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 5 is the array size: the root plus the four registered ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
  
    // Initialize values
    private LayoutPostAppSelectionPromptBindingImpl(DataBindingComponent bindingComponent, View view, Object[] obj){
        // The constructor order differs from the slots: obj[2] (check mark) comes first, then
        // obj[4] (okay), obj[1] (card) and obj[3] (title).
        super(bindingComponent, view, 0, (ImageView) obj[2], (AppCompatTextView) obj[4], (CardView) obj[1], (AppCompatTextView) obj[3]);
        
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
            // The flag starts at -1 and invalidateAll sets it to 1, so this stays true until
            // executeBindings has run.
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
            // Sets the flag before requesting the rebind, so a pending rebind is visible through
            // hasPendingBindings.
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
