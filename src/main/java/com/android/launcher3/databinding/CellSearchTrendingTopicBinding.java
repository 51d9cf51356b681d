/*
 * Holds the four views of the cell_search_trending_topic row, each assigned once by the
 * constructor. trendingTopic receives the layout root itself, which is slot 0 in the Impl.
 * tvTopic, icon and trendingIcon come from slots 1 to 3, and no inflate helper is declared.
 */
package com.android.launcher3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The views of R.layout.cell_search_trending_topic, a trending topic row; no variables. */
public abstract class CellSearchTrendingTopicBinding extends app.ads.NoVariableBinding {
  @NonNull
  public final LinearLayout trendingTopic;
  @NonNull
  public final TextView tvTopic;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final ImageView trendingIcon;

  protected CellSearchTrendingTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout trendingTopic, TextView tvTopic, ImageView icon, ImageView trendingIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trendingTopic = trendingTopic;
    this.tvTopic = tvTopic;
    this.icon = icon;
    this.trendingIcon = trendingIcon;
  }
}
