/*
 * Holds typed references to the icon and the two text views of the
 * cell_app_drawer_search_popular_word layout. The constructor assigns each one once, from views
 * the subclass has already located. inflate builds the views through DataBindingUtil, which picks
 * the concrete binding from the layout id and the root tag, so the object it returns is the Impl
 * subclass.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.android.launcher3.R;

/** The views of R.layout.cell_app_drawer_search_popular_word, a popular word row of the app drawer search; no variables. */
public abstract class CellAppDrawerSearchIxveBexBinding extends app.ads.NoVariableBinding {
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView tvIxveBex;
  @NonNull
  public final TextView tvHintBottom;

  protected CellAppDrawerSearchIxveBexBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView tvIxveBex, TextView tvHintBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.tvIxveBex = tvIxveBex;
    this.tvHintBottom = tvHintBottom;
  }

  @NonNull
  public static CellAppDrawerSearchIxveBexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.cell_app_drawer_search_popular_word, root, attachToRoot);
  }
}
