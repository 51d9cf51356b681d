package com.android.launcher3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/**
 * Binding of R.layout.cell_search_popular_word (root tag "layout/cell_search_popular_word_0"): the root is slot 0, the views with ids take the slots after it.
 * The layout binds no variables, so binding only clears the dirty flags.
 */
public final class CellSearchIxveBexBindingImpl extends CellSearchIxveBexBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvIxveBex, 1);
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(R.id.trendingIcon, 3);
    sViewsWithIds.put(R.id.view, 4);
  }


  public CellSearchIxveBexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CellSearchIxveBexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[4]);
    this.ixveBex.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
