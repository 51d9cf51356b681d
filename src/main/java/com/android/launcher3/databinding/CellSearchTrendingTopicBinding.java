package com.android.launcher3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/** The views of R.layout.cell_search_trending_topic, a trending topic row; no variables. */
public class CellSearchTrendingTopicBinding extends ViewDataBinding {
  public final LinearLayout trendingTopic;
  public final TextView tvTopic;
  public final ImageView icon;
  public final ImageView trendingIcon;

  public CellSearchTrendingTopicBinding(@Nullable DataBindingComponent component, View root) {
    super(component, root, 0);
    trendingTopic = (LinearLayout) root;
    tvTopic = root.findViewById(R.id.tvTopic);
    icon = root.findViewById(R.id.icon);
    trendingIcon = root.findViewById(R.id.trendingIcon);
  }

  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
  @Override protected void executeBindings() { }
  @Override public void invalidateAll() { }
  @Override public boolean hasPendingBindings() { return false; }
}
