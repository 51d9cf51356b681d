/*
 * Turns an inflated cell_text_action view into a binding. mapBindings fills seven slots: the root
 * plus the six ids below. The private constructor hands slots 1 to 6 to the parent in parameter
 * order and keeps slot 0 as the root LinearLayout.
 */
package com.android.launcher3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/**
 * Binding of R.layout.cell_text_action (root tag "layout/cell_text_action_0"): the root is slot 0, the views with ids take the slots after it.
 * The layout binds no variables, so binding only clears the dirty flags.
 */
public final class CellTextActionBindingImpl extends CellTextActionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The indices must follow the parent constructor's parameter order, from text_panel 1 for
    // textPanel to btn_edit 6 for btnEdit. Swapping btn_share and btn_copy would silently exchange
    // the two buttons, while swapping tv_title and btn_share would fail the cast.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_panel, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_url, 3);
    sViewsWithIds.put(R.id.btn_share, 4);
    sViewsWithIds.put(R.id.btn_copy, 5);
    sViewsWithIds.put(R.id.btn_edit, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public CellTextActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private CellTextActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the binding on the root and marks it dirty so that a first bind is scheduled.
    setRootTag(root);
    invalidateAll();
  }
}
