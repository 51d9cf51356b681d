/*
 * Concrete binding for layout_app_selection_wizard that resolves its thirteen views once, at
 * construction, and then only tracks whether a rebind is pending. The public constructor has
 * mapBindings fill a fourteen-slot array using sViewsWithIds. The private constructor casts each
 * slot to the type the parent expects and takes slot 0 as the root ConstraintLayout. invalidateAll
 * sets mDirtyFlags and requests a rebind, and executeBindings clears it, both under the instance
 * lock, which is also what hasPendingBindings reads.
 */
package com.android.launcher3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.R;

public final class LayoutAppSelectionWizardBindingImpl extends LayoutAppSelectionWizardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots run in layout order from title_tv at 1 to yesBtn at 13, and slot 0 is reserved for the
   * root view.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title_tv, 1);
    sViewsWithIds.put(R.id.message_tv, 2);
    sViewsWithIds.put(R.id.cross_btn, 3);
    sViewsWithIds.put(R.id.search, 4);
    sViewsWithIds.put(R.id.iv_search_clear, 5);
    sViewsWithIds.put(R.id.rv_installed_apps, 6);
    sViewsWithIds.put(R.id.guideline, 7);
    sViewsWithIds.put(R.id.tv_no_apps, 8);
    sViewsWithIds.put(R.id.yes_btn_bg_view, 9);
    sViewsWithIds.put(R.id.select_apps_layout, 10);
    sViewsWithIds.put(R.id.cb_select_all, 11);
    sViewsWithIds.put(R.id.tv_select_all, 12);
    sViewsWithIds.put(R.id.yesBtn, 13);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1, so a pending rebind is reported before invalidateAll first runs.
   */
  private long mDirtyFlags = -1L;

  public LayoutAppSelectionWizardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Fourteen slots: the root plus the thirteen listed views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private LayoutAppSelectionWizardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to fit the parent's alphabetical parameters. For example, cb_select_all
    // at slot 11 is passed first and yes_btn_bg_view at slot 9 is passed last.
    super(bindingComponent, root, 0, (AppCompatCheckBox) bindings[11], (AppCompatImageView) bindings[3], (Guideline) bindings[7], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[2], (RecyclerView) bindings[6], (AppCompatEditText) bindings[4], (LinearLayout) bindings[10], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13], (View) bindings[9]);
    // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
      // Any nonzero value, including the initial -1, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns true for every id without storing anything, because no variable fields exist here.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, since the local field count passed up is 0, so no field change triggers
    // a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The only work in a rebind is clearing the flag, so hasPendingBindings returns false
      // afterward.
      mDirtyFlags = 0;
    }
  }
}
