/*
 * Concrete binding for the same layout: it maps the tagged views into an array once, hands them to
 * the parent constructor, and then tracks a single dirty bit. The layout has no observed fields,
 * so a binding pass only clears that bit. hasPendingBindings stays true from invalidateAll until
 * executeBindings runs.
 */
package com.android.launcher3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public final class ActivityFennoVexBindingImpl extends ActivityFennoVexBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
      sIncludes = null;
      // Keys are view ids and values are slots in the ten-entry array that mapBindings fills. Slot
      // 0 is taken by the root, so clParent is read from bindings[0].
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.rlNotch, 1);
      sViewsWithIds.put(R.id.ivIcon, 2);
      sViewsWithIds.put(R.id.notchLootie, 3);
      sViewsWithIds.put(R.id.rlNotchIntroLayout, 4);
      sViewsWithIds.put(R.id.rlNotchTitle, 5);
      sViewsWithIds.put(R.id.rlNotchSubTitle, 6);
      sViewsWithIds.put(R.id.tvContent, 7);
      sViewsWithIds.put(R.id.left_arrow, 8);
      sViewsWithIds.put(R.id.title, 9);
  }

  public ActivityFennoVexBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
      // mapBindings walks the tree under root once and returns the views in slots 0 to 9, which
      // the private constructor casts by slot number.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityFennoVexBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.ImageView) bindings[2]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
      , (com.airbnb.lottie.LottieAnimationView) bindings[3]
      , (android.widget.RelativeLayout) bindings[1]
      , (android.widget.LinearLayout) bindings[4]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      , (android.widget.TextView) bindings[9]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
      );
    // Once the views are mapped, the root's layout tag is no longer read. setRootTag then stores
    // this binding on root so that a later bind on the same view finds it.
    this.clParent.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag this binding uses. Field initializers run before the constructor
        // body, so the all-ones start value is replaced when the constructor calls this.
        // requestRebind schedules executeBindings instead of running it here.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Nothing is bound from data, so a pass only clears the flags, after which
        // hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
