/*
 * Holds the icon, the tvIxveBex text and the separator view of the cell_plain_fnt_popular_word
 * layout. The constructor assigns each one once, from views the subclass maps. inflate goes
 * through DataBindingUtil, which chooses the concrete binding from the layout id and the root's
 * tag.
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

/** The views of R.layout.cell_plain_fnt_popular_word, a popular word row in plain font; no variables. */
public abstract class CellPlainFntIxveBexBinding extends app.ads.NoVariableBinding {
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView tvIxveBex;
  @NonNull
  public final View separator;

  protected CellPlainFntIxveBexBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView tvIxveBex, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.tvIxveBex = tvIxveBex;
    this.separator = separator;
  }

  @NonNull
  public static CellPlainFntIxveBexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.cell_plain_fnt_popular_word, root, attachToRoot);
  }
}
