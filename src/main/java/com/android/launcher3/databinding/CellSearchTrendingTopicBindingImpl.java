package com.android.launcher3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/**
 * Binding of R.layout.cell_search_trending_topic (root tag "layout/cell_search_trending_topic_0"): the root is slot 0, the views with ids take the slots after it.
 * The layout binds no variables, so binding only clears the dirty flags.
 */
public final class CellSearchTrendingTopicBindingImpl extends CellSearchTrendingTopicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTopic, 1);
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(R.id.trendingIcon, 3);
  }


  public CellSearchTrendingTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CellSearchTrendingTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]);
    this.trendingTopic.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
