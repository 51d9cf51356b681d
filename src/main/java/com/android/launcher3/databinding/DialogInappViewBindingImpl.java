/*
 * Binds a dialog layout whose root ConstraintLayout holds four included sub-layouts, each with its
 * own binding, and keeps those child bindings in step with this one. The static tables tell
 * mapBindings which slots of the bindings array hold the root and the included bindings. The
 * private constructor casts those slots into the parent's fields and registers each child as a
 * contained binding. A long bit mask, guarded by locking on this object, records which child
 * reported a full change; invalidateAll sets it, and executeBindings clears it and runs each
 * child's pending bindings.
 */
package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.launcher3.BR;
import com.android.launcher3.R;

public final class DialogInappViewBindingImpl extends DialogInappViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: slot 0 is the root and slots 1 to 4 receive the included layouts. The size
        // must match the 5 passed to mapBindings in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The include tags sit in the view at slot 0. The three arrays are read side by side, so
        // the first layout name goes with slot 1 and the first layout resource, and so on through
        // slot 4; reordering one array without the others would put a binding in the wrong slot.
        sIncludes.setIncludes(0, 
            new String[] {"view_inapp_feedback_item", "view_feedback_thank_you_item", "view_feedback_play_store_item", "view_rating_item"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.view_inapp_feedback_item,
                R.layout.view_feedback_thank_you_item,
                R.layout.view_feedback_play_store_item,
                R.layout.view_rating_item});
        // No view here is reached by id alone, so every bound object comes from the root slot or
        // an include.
        sViewsWithIds = null;
    }

    public DialogInappViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 5 objects, which the private
        // constructor then takes apart by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogInappViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local fields watched for changes, one per included binding; it
        // matches ids 0 to 3 in onFieldChange. Casts follow the parent constructor's parameter
        // order, not the slot order, so slot 3 is passed before slot 2.
        super(bindingComponent, root, 4
            , (com.android.launcher3.databinding.ViewInappFeedbackItemBinding) bindings[1]
            , (com.android.launcher3.databinding.ViewFeedbackPlayStoreItemBinding) bindings[3]
            , (com.android.launcher3.databinding.ViewRatingItemBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.android.launcher3.databinding.ViewFeedbackThankYouItemBinding) bindings[2]
            );
        // Registering each child as contained lets its changes reach onFieldChange here and lets a
        // rebind of this binding reach it.
        setContainedBinding(this.feedbackLayout);
        setContainedBinding(this.feedbackPlayStoreLayout);
        setContainedBinding(this.ratingLayout);
        // The tag used to find this view while mapping is cleared once the view is held in a
        // field; setRootTag then marks the root with this binding.
        this.sheet.setTag(null);
        setContainedBinding(this.thankyouLayout);
        setRootTag(root);
        // Sets the starting flags so that the first executeBindings pass runs all four children.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, which is tied to no child. Assigning it replaces any earlier
                // bits, so 0x3 becomes 0x10, yet hasPendingBindings still reports true.
                mDirtyFlags = 0x10L;
        }
        // Each child is invalidated too, so the next pass refreshes the included views and not
        // only this binding.
        feedbackLayout.invalidateAll();
        thankyouLayout.invalidateAll();
        feedbackPlayStoreLayout.invalidateAll();
        ratingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are checked under the lock first. The children are then asked one by one, and
        // the first one with pending work ends the search with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (feedbackLayout.hasPendingBindings()) {
            return true;
        }
        if (thankyouLayout.hasPendingBindings()) {
            return true;
        }
        if (feedbackPlayStoreLayout.hasPendingBindings()) {
            return true;
        }
        if (ratingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables of its own, so the value is not stored and true is
        // returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each child so the included layouts observe the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        feedbackLayout.setLifecycleOwner(lifecycleOwner);
        thankyouLayout.setLifecycleOwner(lifecycleOwner);
        feedbackPlayStoreLayout.setLifecycleOwner(lifecycleOwner);
        ratingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id says which child changed: 0 thankyouLayout, 1 ratingLayout, 2
        // feedbackLayout, 3 feedbackPlayStoreLayout, matching flag bits 0x1 to 0x8. Any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeThankyouLayout((com.android.launcher3.databinding.ViewFeedbackThankYouItemBinding) object, fieldId);
            case 1 :
                return onChangeRatingLayout((com.android.launcher3.databinding.ViewRatingItemBinding) object, fieldId);
            case 2 :
                return onChangeFeedbackLayout((com.android.launcher3.databinding.ViewInappFeedbackItemBinding) object, fieldId);
            case 3 :
                return onChangeFeedbackPlayStoreLayout((com.android.launcher3.databinding.ViewFeedbackPlayStoreItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThankyouLayout(com.android.launcher3.databinding.ViewFeedbackThankYouItemBinding ThankyouLayout, int fieldId) {
        // Only a change of the whole child (BR._all) is tracked; a single-property change returns
        // false and sets no bit. For example, a full change here ORs in 0x1, so a mask of 0x10
        // becomes 0x11.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRatingLayout(com.android.launcher3.databinding.ViewRatingItemBinding RatingLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedbackLayout(com.android.launcher3.databinding.ViewInappFeedbackItemBinding FeedbackLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedbackPlayStoreLayout(com.android.launcher3.databinding.ViewFeedbackPlayStoreItemBinding FeedbackPlayStoreLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Flags are cleared before the children run, so a change reported while they run sets a
        // fresh bit rather than being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Each child's pending bindings run in turn, in the same order invalidateAll used.
        executeBindingsOn(feedbackLayout);
        executeBindingsOn(thankyouLayout);
        executeBindingsOn(feedbackPlayStoreLayout);
        executeBindingsOn(ratingLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): thankyouLayout
        flag 1 (0x2L): ratingLayout
        flag 2 (0x4L): feedbackLayout
        flag 3 (0x8L): feedbackPlayStoreLayout
        flag 4 (0x10L): null
    flag mapping end*/
}
