package com.android.launcher3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/** The views of R.layout.cell_search_popular_word, a popular word row; no variables. */
public class CellSearchIxveBexBinding extends ViewDataBinding {
  public final LinearLayout ixveBex;
  public final TextView tvIxveBex;
  public final ImageView icon;
  public final ImageView trendingIcon;
  public final View view;

  public CellSearchIxveBexBinding(@Nullable DataBindingComponent component, View root) {
    super(component, root, 0);
    ixveBex = (LinearLayout) root;
    tvIxveBex = root.findViewById(R.id.tvIxveBex);
    icon = root.findViewById(R.id.icon);
    trendingIcon = root.findViewById(R.id.trendingIcon);
    view = root.findViewById(R.id.view);
  }

  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
  @Override protected void executeBindings() { }
  @Override public void invalidateAll() { }
  @Override public boolean hasPendingBindings() { return false; }
}
