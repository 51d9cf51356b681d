/*
 * Holds the five views of the cell_search_popular_word row, each assigned once by the constructor.
 * The ixveBex field receives the layout root itself, which is slot 0 in the Impl, so it is the
 * view to attach or size. Unlike the sibling bindings, no inflate helper is declared here.
 */
package com.android.launcher3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The views of R.layout.cell_search_popular_word, a popular word row; no variables. */
public abstract class CellSearchIxveBexBinding extends app.ads.NoVariableBinding {
  @NonNull
  public final LinearLayout ixveBex;
  @NonNull
  public final TextView tvIxveBex;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final ImageView trendingIcon;
  @NonNull
  public final View view;

  protected CellSearchIxveBexBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout ixveBex, TextView tvIxveBex, ImageView icon, ImageView trendingIcon, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ixveBex = ixveBex;
    this.tvIxveBex = tvIxveBex;
    this.icon = icon;
    this.trendingIcon = trendingIcon;
    this.view = view;
  }
}
