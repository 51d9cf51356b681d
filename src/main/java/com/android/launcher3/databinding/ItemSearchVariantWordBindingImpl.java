/*
 * Concrete binding for item_search_variant_word that finds its five views once and tracks only
 * whether a rebind is pending. mapBindings walks the inflated tree and fills a six-slot array
 * using sViewsWithIds. The private constructor casts the slots and passes them up, and casts slot
 * 0 to the root LinearLayout. invalidateAll and executeBindings set and clear mDirtyFlags under
 * the instance lock.
 */
package com.android.launcher3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public final class ItemSearchVariantWordBindingImpl extends ItemSearchVariantWordBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers follow layout order: layout is 1, icon_start 2, title 3, icon_end 4, divider 5,
   * and slot 0 is left for the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layout, 1);
    sViewsWithIds.put(R.id.icon_start, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.icon_end, 4);
    sViewsWithIds.put(R.id.divider, 5);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ItemSearchVariantWordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root plus the five listed views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemSearchVariantWordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent expects divider first, so slot 5 is passed first, then 4 (iconEnd), 2
    // (iconStart), 1 (layout) and 3 (title).
    super(bindingComponent, root, 0, (View) bindings[5], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[3]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's tag once it has been resolved into its slot.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so the first frame runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns true for any id and stores nothing, because the class holds no variable fields.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the local field count passed up is 0.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
