/*
 * Binds a rating item layout whose views, plus one included feedback option layout, are found by
 * id tables and handed to the superclass as typed fields. The constructor maps the views once,
 * registers the included binding as a child and marks everything dirty. After that, invalidation,
 * pending checks, lifecycle owner and execution are all forwarded to the included binding. A
 * single dirty-flag word guarded by the instance lock records pending work. The only outside
 * change it reacts to is the included binding reporting a whole-object change.
 */
package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.launcher3.R;

public final class ViewRatingItemBindingImpl extends ViewRatingItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: slot 0 is the root, slot 1 the include, and slots 2 to 11 the id-tagged
        // views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The include sits under the root (slot 0) and its view goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"feedback_option_view"},
            new int[] {1},
            new int[] {R.layout.feedback_option_view});
        // Each id maps to the bindings-array slot that the private constructor casts, so an index
        // here and its cast must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appIcon, 2);
        sViewsWithIds.put(R.id.appIconCard, 3);
        sViewsWithIds.put(R.id.appIconImgView, 4);
        sViewsWithIds.put(R.id.app_icon_barrier, 5);
        sViewsWithIds.put(R.id.rating_title, 6);
        sViewsWithIds.put(R.id.iv_dislike, 7);
        sViewsWithIds.put(R.id.tv_dislike, 8);
        sViewsWithIds.put(R.id.iv_like, 9);
        sViewsWithIds.put(R.id.tv_like, 10);
        sViewsWithIds.put(R.id.binaryChoice1or2, 11);
    }
    
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public ViewRatingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 12-element array according to the two static
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewRatingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 matches the single local field id, 0, that onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (com.android.launcher3.databinding.FeedbackOptionViewBinding) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // Registers the include as a child so its bindings run as part of this one.
        setContainedBinding(this.includeFeedBackOption);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Starts with the invalidate-all flag set so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Assignment rather than OR because 0x2 (flag 1) already stands for everything.
                mDirtyFlags = 0x2L;
        }
        includeFeedBackOption.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked under the lock, but the include is queried outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeFeedBackOption.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and the result is true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding observes with the same owner.
        includeFeedBackOption.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeFeedBackOption((com.android.launcher3.databinding.FeedbackOptionViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeFeedBackOption(com.android.launcher3.databinding.FeedbackOptionViewBinding IncludeFeedBackOption, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps an invalidate-all flag that may already be set; returning true asks
                    // for a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the include runs, so a change arriving during execution
            // sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // The only binding work here is running the included binding.
        executeBindingsOn(includeFeedBackOption);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeFeedBackOption
        flag 1 (0x2L): null
    flag mapping end*/
}
