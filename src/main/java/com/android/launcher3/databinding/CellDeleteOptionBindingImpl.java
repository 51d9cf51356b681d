/*
 * Binds the single-view cell_delete_option layout. mapBindings fills one slot with the root, and
 * the constructor keeps that root as a TextView. It then registers the binding on the root and
 * marks it dirty for a first pass.
 */
package com.android.launcher3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.cell_delete_option (root tag "layout/cell_delete_option_0"): the root is slot 0.
 * The layout binds no variables, so binding only clears the dirty flags.
 */
public final class CellDeleteOptionBindingImpl extends CellDeleteOptionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No ids are mapped, so only the root is bound, found through its layout tag.
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.TextView mboundView0;

  public CellDeleteOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private CellDeleteOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.TextView) bindings[0];
    // Drops the layout tag once the root has been mapped.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
