/*
 * Maps the inflated activity_help tree into four slots, with the root in slot 0 and the id'd views
 * in slots 1 to 3, and hands slots 1 to 3 to ActivityHelpBinding. mDirtyFlags records whether a
 * binding pass is pending: invalidateAll sets it and requests a rebind, executeBindings clears it
 * and hasPendingBindings reads it, all under the instance lock.
 */
package com.android.launcher3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/** Data binding implementation for the activity_help layout. */
public final class ActivityHelpBindingImpl extends ActivityHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 sets every bit, so the binding counts as dirty even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Each value is the slot mapBindings puts that view in; they start at 1 because slot 0
        // holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_btn_iv, 1);
        sViewsWithIds.put(R.id.btn_contact_us, 2);
        sViewsWithIds.put(R.id.rv_help_support_list, 3);
    }

    public ActivityHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 4 is the array size: the root plus three id'd views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ActivityHelpBindingImpl(DataBindingComponent bindingComponent, View view, Object[] obj) {
        super(bindingComponent, view, 0, (ImageView) obj[1], (TextView) obj[2], (RecyclerView) obj[3]);
        this.mboundView0 = (LinearLayout) obj[0];
        // The root's layout tag has served mapBindings and is cleared; setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        return false;
    }
}
