/*
 * Maps the activity_search tree into sixteen slots: slot 0 is the root, and each id in
 * sViewsWithIds takes the slot named by its value. The private constructor then casts slots 0 to
 * 15, in order, to the types of ActivitySearchBinding's constructor parameters. The ids are those
 * of activity_new_search with searchView inserted at slot 2 and rvTrendingTopics at 14. Each slot
 * after 2 is therefore one higher than in ActivityNewSearchBindingImpl, and shimmerLayout is two
 * higher (13 there, 15 here).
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
 * Binding of R.layout.activity_search (root tag "layout/activity_search_0"): the root is slot 0, the views with ids take the slots after it.
 * The layout binds no variables, so binding only clears the dirty flags.
 */
public final class ActivitySearchBindingImpl extends ActivitySearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Values must be distinct and cover 1 to 15, or a slot would be left null or overwritten.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerLayout, 1);
    sViewsWithIds.put(R.id.searchView, 2);
    sViewsWithIds.put(R.id.etSearch, 3);
    sViewsWithIds.put(R.id.searchCancel, 4);
    sViewsWithIds.put(R.id.appBgCard, 5);
    sViewsWithIds.put(R.id.rvSearchApp, 6);
    sViewsWithIds.put(R.id.cardSearchResults, 7);
    sViewsWithIds.put(R.id.rvSearchResults, 8);
    sViewsWithIds.put(R.id.cardScreenOpenRecentSearch, 9);
    sViewsWithIds.put(R.id.rvRecentSearches, 10);
    sViewsWithIds.put(R.id.cardPopularWords, 11);
    sViewsWithIds.put(R.id.rvPopularWords, 12);
    sViewsWithIds.put(R.id.cardTrendingTopics, 13);
    sViewsWithIds.put(R.id.rvTrendingTopics, 14);
    sViewsWithIds.put(R.id.shimmerLayout, 15);
  }


  public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the root plus fifteen id'd views; the array must be larger than the highest slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[0]
        , (android.view.View) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.cardview.widget.CardView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (androidx.cardview.widget.CardView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.cardview.widget.CardView) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[15]);
    // clParentSearchActivity is the root itself, so clearing its tag removes the layout tag that
    // mapBindings used, before setRootTag stores this binding.
    this.clParentSearchActivity.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
