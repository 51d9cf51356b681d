/*
 * Ties the app selection wizard dialog's root FrameLayout to four included child bindings and
 * keeps them in step. The constructor records this binding as the container of each child and then
 * invalidates. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each fan
 * out to all four children in the same order. The parent has no variables of its own, so its bits
 * only record that the whole dialog or a given child has changed. A bind pass clears them and asks
 * each child to run its pending bindings.
 */
package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DialogAppSelectionWizardBindingImpl extends DialogAppSelectionWizardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots in all: the root FrameLayout at index 0 holds four includes, and their
        // bindings land in slots 1 to 4. The name, index and resource arrays are matched position
        // by position.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
            , new String[] {"layout_app_selection_initial_prompt", "layout_app_selection_wizard", "layout_post_app_selection_prompt", "layout_app_wizard_close_prompt"}
            , new int[] {1, 2, 3, 4}
            , new int[] {com.android.launcher3.R.layout.layout_app_selection_initial_prompt,
                com.android.launcher3.R.layout.layout_app_selection_wizard,
                com.android.launcher3.R.layout.layout_post_app_selection_prompt,
                com.android.launcher3.R.layout.layout_app_wizard_close_prompt});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogAppSelectionWizardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The five-slot array is filled from root using sIncludes; no extra views are looked up by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogAppSelectionWizardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 gives one registration per child binding, under local field ids
        // 0 to 3 as routed in onFieldChange.
        super(bindingComponent, root, 4
            , (com.android.launcher3.databinding.LayoutAppWizardClosePromptBinding) bindings[4]
            , (com.android.launcher3.databinding.LayoutAppSelectionInitialPromptBinding) bindings[1]
            , (com.android.launcher3.databinding.LayoutPostAppSelectionPromptBinding) bindings[3]
            , (com.android.launcher3.databinding.LayoutAppSelectionWizardBinding) bindings[2]
            );
        // Records this binding as the container of each included binding.
        setContainedBinding(this.closePromptLayout);
        setContainedBinding(this.initialPromptLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.postSelectionPromptLayout);
        setContainedBinding(this.selectionWizardLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 stands for the dialog as a whole; the children are invalidated separately
                // below.
                mDirtyFlags = 0x10L;
        }
        initialPromptLayout.invalidateAll();
        selectionWizardLayout.invalidateAll();
        postSelectionPromptLayout.invalidateAll();
        closePromptLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work anywhere counts. The method checks its own flags first, then each child in
        // turn, and stops at the first that has any.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (initialPromptLayout.hasPendingBindings()) {
            return true;
        }
        if (selectionWizardLayout.hasPendingBindings()) {
            return true;
        }
        if (postSelectionPromptLayout.hasPendingBindings()) {
            return true;
        }
        if (closePromptLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // There are no variables here, so every id is reported as set and nothing is stored.
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every child, so all four follow the lifecycle given to the
        // dialog.
        super.setLifecycleOwner(lifecycleOwner);
        initialPromptLayout.setLifecycleOwner(lifecycleOwner);
        selectionWizardLayout.setLifecycleOwner(lifecycleOwner);
        postSelectionPromptLayout.setLifecycleOwner(lifecycleOwner);
        closePromptLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a child's change to its own bit: id 0 (closePromptLayout) to 0x1, 1
        // (selectionWizardLayout) to 0x2, 2 (postSelectionPromptLayout) to 0x4, and 3
        // (initialPromptLayout) to 0x8. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeClosePromptLayout((com.android.launcher3.databinding.LayoutAppWizardClosePromptBinding) object, fieldId);
            case 1 :
                return onChangeSelectionWizardLayout((com.android.launcher3.databinding.LayoutAppSelectionWizardBinding) object, fieldId);
            case 2 :
                return onChangePostSelectionPromptLayout((com.android.launcher3.databinding.LayoutPostAppSelectionPromptBinding) object, fieldId);
            case 3 :
                return onChangeInitialPromptLayout((com.android.launcher3.databinding.LayoutAppSelectionInitialPromptBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClosePromptLayout(com.android.launcher3.databinding.LayoutAppWizardClosePromptBinding ClosePromptLayout, int fieldId) {
        // Only field id 0, the whole-object change, sets a bit and asks for a rebind; other ids
        // return false. The three handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectionWizardLayout(com.android.launcher3.databinding.LayoutAppSelectionWizardBinding SelectionWizardLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostSelectionPromptLayout(com.android.launcher3.databinding.LayoutPostAppSelectionPromptBinding PostSelectionPromptLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInitialPromptLayout(com.android.launcher3.databinding.LayoutAppSelectionInitialPromptBinding InitialPromptLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read, since the root has nothing of its own to
            // apply; the work happens in the four children.
            mDirtyFlags = 0;
        }
        // Each child runs its pending bindings in a fixed order: initial, selection,
        // post-selection, then close.
        executeBindingsOn(initialPromptLayout);
        executeBindingsOn(selectionWizardLayout);
        executeBindingsOn(postSelectionPromptLayout);
        executeBindingsOn(closePromptLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): closePromptLayout
        flag 1 (0x2L): selectionWizardLayout
        flag 2 (0x4L): postSelectionPromptLayout
        flag 3 (0x8L): initialPromptLayout
        flag 4 (0x10L): null
    flag mapping end*/
}
