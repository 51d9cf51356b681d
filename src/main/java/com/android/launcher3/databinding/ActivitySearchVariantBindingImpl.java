/*
 * Concrete binding for the search layout that also coordinates four included section bindings.
 * Construction maps eleven slots: the root LinearLayout, the content layout that hosts the
 * includes, the four included bindings, and five views with ids. The includes are observed as
 * local fields 0 to 3, and a change in any of them sets its own dirty bit. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to all four children, so
 * a pass on this binding also runs theirs.
 */
package com.android.launcher3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.launcher3.R;

public final class ActivitySearchVariantBindingImpl extends ActivitySearchVariantBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * The root LinearLayout taken from slot 0. It has no id in the map, so it is kept here rather
   * than in a public field.
   */
  @NonNull
  private final LinearLayout mboundView0;

  static {
      // Eleven slots match the count passed to mapBindings. setIncludes marks the view in slot 1
      // as the holder of the four included layouts, which go to slots 2 to 5 in the listed order.
      sIncludes = new ViewDataBinding.IncludedLayouts(11);
      sIncludes.setIncludes(1, 
          new String[] {"layout_search_variant_hotwords", "layout_search_variant_recent", "layout_search_variant_suggestions", "layout_search_variant_apps"},
          new int[] {2, 3, 4, 5},
          new int[] {com.android.launcher3.R.layout.layout_search_variant_hotwords, com.android.launcher3.R.layout.layout_search_variant_recent, com.android.launcher3.R.layout.layout_search_variant_suggestions, com.android.launcher3.R.layout.layout_search_variant_apps});
      sViewsWithIds = new SparseIntArray();
      // Views with ids take slots 6 to 10, after the root and the include slots.
      sViewsWithIds.put(R.id.search_layout, 6);
      sViewsWithIds.put(R.id.iv_search_start, 7);
      sViewsWithIds.put(R.id.et_search, 8);
      sViewsWithIds.put(R.id.iv_search_mic, 9);
      sViewsWithIds.put(R.id.iv_search_clear, 10);
  }

  public ActivitySearchVariantBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivitySearchVariantBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // The 4 is the number of observed local fields, one per included binding. The casts must
      // follow the slot numbers set in the static block, for example the apps section in slot 5
      // and the search text field in slot 8.
      super(bindingComponent, root, 4
      , (LinearLayout) bindings[1]
      , (AppCompatEditText) bindings[8]
      , (AppCompatImageView) bindings[10]
      , (AppCompatImageView) bindings[9]
      , (AppCompatImageView) bindings[7]
      , (LayoutSearchVariantAppsBinding) bindings[5]
      , (LayoutSearchVariantHotwordsBinding) bindings[2]
      , (LayoutSearchVariantRecentBinding) bindings[3]
      , (LayoutSearchVariantSuggestionsBinding) bindings[4]
      , (FrameLayout) bindings[6]
      );
    // Tags on the mapped content and root views are cleared once mapping has read them. setRootTag
    // later records this binding on root for bind calls.
    this.contentLayout.setTag(null);
    // Registering each child as a contained binding lets it report changes and rebind requests to
    // this binding. The fields are final, so this happens once.
    setContainedBinding(this.layoutApps);
    setContainedBinding(this.layoutHotwords);
    setContainedBinding(this.layoutRecent);
    setContainedBinding(this.layoutSuggestions);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x10 is the full-rebind bit, kept apart from the four child bits 0x1 to 0x8. Each child
        // is invalidated too, so its own pending state is set as well.
        mDirtyFlags = 0x10L;
    }
    layoutHotwords.invalidateAll();
    layoutRecent.invalidateAll();
    layoutSuggestions.invalidateAll();
    layoutApps.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // This binding's own flags are checked first, then each child in turn. The first child with
    // pending work ends the check, so the result is true if any of the five has work.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (layoutHotwords.hasPendingBindings()) {
        return true;
    }
    if (layoutRecent.hasPendingBindings()) {
        return true;
    }
    if (layoutSuggestions.hasPendingBindings()) {
        return true;
    }
    if (layoutApps.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Each child receives the same owner, so any lifecycle-aware data they observe follows the
    // same lifecycle as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    layoutHotwords.setLifecycleOwner(lifecycleOwner);
    layoutRecent.setLifecycleOwner(lifecycleOwner);
    layoutSuggestions.setLifecycleOwner(lifecycleOwner);
    layoutApps.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids follow registration order, not include order: 0 is apps, 1 hotwords, 2
    // suggestions and 3 recent, and each maps to its own dirty bit. Unknown ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutApps(((LayoutSearchVariantAppsBinding) object), fieldId);
      case 1 :
        return onChangeLayoutHotwords(((LayoutSearchVariantHotwordsBinding) object), fieldId);
      case 2 :
        return onChangeLayoutSuggestions(((LayoutSearchVariantSuggestionsBinding) object), fieldId);
      case 3 :
        return onChangeLayoutRecent(((LayoutSearchVariantRecentBinding) object), fieldId);
    }
    return false;
  }
  // fieldId 0 means every property of the included binding changed
  private boolean onChangeLayoutApps(LayoutSearchVariantAppsBinding LayoutApps, int fieldId) {
    // Only a whole-binding change sets the apps bit 0x1. Any other fieldId returns false, so no
    // rebind is requested for it.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Example: with flags at 0, a hotwords change with fieldId 0 sets them to 0x2 and returns true,
   * which tells the base class that a rebind is needed.
   */
  private boolean onChangeLayoutHotwords(LayoutSearchVariantHotwordsBinding LayoutHotwords,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutSuggestions(
      LayoutSearchVariantSuggestionsBinding LayoutSuggestions, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutRecent(LayoutSearchVariantRecentBinding LayoutRecent, int fieldId) {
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
        // Flags are cleared under the lock before the children run, so a change reported during
        // the pass sets a fresh bit and stays pending. executeBindingsOn then runs each child's
        // pending bindings in the same order used by invalidateAll.
        mDirtyFlags = 0;
    }
    executeBindingsOn(layoutHotwords);
    executeBindingsOn(layoutRecent);
    executeBindingsOn(layoutSuggestions);
    executeBindingsOn(layoutApps);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutApps
      flag 1 (0x2L): layoutHotwords
      flag 2 (0x4L): layoutSuggestions
      flag 3 (0x8L): layoutRecent
      flag 4 (0x10L): null
    flag mapping end*/
}
