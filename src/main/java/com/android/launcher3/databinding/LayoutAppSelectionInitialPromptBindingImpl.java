/*
 * Concrete binding for layout_app_selection_initial_prompt that locates its six views once and
 * otherwise only records whether a rebind is pending. mapBindings fills a seven-slot array using
 * sViewsWithIds, and the private constructor casts the slots into the parent's fields and takes
 * slot 0 as the root FrameLayout. mDirtyFlags is set by invalidateAll and cleared by
 * executeBindings, each under the instance lock, and hasPendingBindings reads it.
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

public final class LayoutAppSelectionInitialPromptBindingImpl extends LayoutAppSelectionInitialPromptBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots follow layout order: prompt_card 1, mini_preview_img_view 2, title_tv 3, message_tv 4,
   * not_now_btn 5, add_now_btn 6, with the root in slot 0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.prompt_card, 1);
    sViewsWithIds.put(R.id.mini_preview_img_view, 2);
    sViewsWithIds.put(R.id.title_tv, 3);
    sViewsWithIds.put(R.id.message_tv, 4);
    sViewsWithIds.put(R.id.not_now_btn, 5);
    sViewsWithIds.put(R.id.add_now_btn, 6);
  }

  // views
  @NonNull
  private final FrameLayout rootLayout;

  private long mDirtyFlags = -1L;

  public LayoutAppSelectionInitialPromptBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root plus the six listed views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LayoutAppSelectionInitialPromptBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are reordered to fit the parent's parameter list: 6 becomes addNowBtn, 4 messageTv, 2
    // miniPreviewImgView, 5 notNowBtn, 1 promptCard and 3 titleTv.
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4], (ImageView) bindings[2], (AppCompatTextView) bindings[5], (CardView) bindings[1], (AppCompatTextView) bindings[3]);
    // If the layout's root is not a FrameLayout, this cast throws ClassCastException.
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    // Asks the library to schedule a pending rebind.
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
    // Accepts every id without storing a value, because the class keeps no variable fields.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, a rebind only clears the pending flag.
      mDirtyFlags = 0;
    }
  }
}
