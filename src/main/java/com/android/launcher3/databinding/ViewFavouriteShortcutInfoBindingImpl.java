/*
 * Binds the favourite-shortcut info layout. The view tree is mapped into three slots: a
 * FrameLayout root in slot 0, the message text in slot 1 and the Lottie view in slot 2. The two
 * child views go to the base class, and the root stays here. No variables are bound, so the dirty
 * flag set by invalidateAll is simply cleared by executeBindings.
 */
package com.android.launcher3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/** Data binding implementation for the view_favourite_shortcut_info layout. */
public final class ViewFavouriteShortcutInfoBindingImpl extends ViewFavouriteShortcutInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Unlike the linear-layout roots of the search bindings, this root must be a FrameLayout, or
     * the cast in the constructor fails.
     */
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Set to -1 so a newly built binding counts as pending before any invalidate or execute call.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.msg_tv, 1);
        // Slot numbers here decide which array entry each constructor cast reads: the message text
        // from 1 and the Lottie view from 2.
        sViewsWithIds.put(R.id.fav_icon_lottie, 2);
    }

    public ViewFavouriteShortcutInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Three slots cover the root and the two ids; mapBindings walks the tree once to fill
        // them.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ViewFavouriteShortcutInfoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] obj) {
        super(bindingComponent, view, 0, (TextView) obj[1], (LottieAnimationView) obj[2]);
        this.mboundView0 = (FrameLayout) obj[0];
        // The root's layout tag has been used for mapping, so it is cleared before setRootTag
        // links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Asks the runtime to run executeBindings later instead of binding on the spot.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the local field count is 0 and no field is ever observed.
        return false;
    }
}
