/*
 * Turns the activity_new_search tree into a fourteen-slot array through mapBindings, with the root
 * in slot 0 and each id in sViewsWithIds at the slot given as its value. The private constructor
 * casts each slot, in order, to the type of the matching base field. A value here, a cast below
 * and a parameter in ActivityNewSearchBinding must therefore line up; a view of the wrong type
 * makes its cast throw ClassCastException.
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
 * Binding of R.layout.activity_new_search (root tag "layout/activity_new_search_0"): the root is slot 0, the views with ids take the slots after it.
 * The layout binds no variables, so binding only clears the dirty flags.
 */
public final class ActivityNewSearchBindingImpl extends ActivityNewSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Values run from 1 to 13 without gaps; slot 0 is kept for the root.
    sViewsWithIds.put(R.id.headerLayout, 1);
    sViewsWithIds.put(R.id.etSearch, 2);
    sViewsWithIds.put(R.id.searchCancel, 3);
    sViewsWithIds.put(R.id.appBgCard, 4);
    sViewsWithIds.put(R.id.rvSearchApp, 5);
    sViewsWithIds.put(R.id.cardSearchResults, 6);
    sViewsWithIds.put(R.id.rvSearchResults, 7);
    sViewsWithIds.put(R.id.cardScreenOpenRecentSearch, 8);
    sViewsWithIds.put(R.id.rvRecentSearches, 9);
    sViewsWithIds.put(R.id.cardPopularWords, 10);
    sViewsWithIds.put(R.id.rvPopularWords, 11);
    sViewsWithIds.put(R.id.cardTrendingTopics, 12);
    sViewsWithIds.put(R.id.shimmerLayout, 13);
  }


  public ActivityNewSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the root plus thirteen id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivityNewSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[0]
        , (android.view.View) bindings[1]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.cardview.widget.CardView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.cardview.widget.CardView) bindings[12]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[13]);
    // There is no separate mboundView0 here: slot 0 is clParentSearchActivity, so the root's
    // layout tag is cleared through that field before setRootTag stores this binding on it.
    this.clParentSearchActivity.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
