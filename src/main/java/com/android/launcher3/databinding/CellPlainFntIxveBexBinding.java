package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/** The views of R.layout.cell_plain_fnt_popular_word, a popular word row in plain font; no variables. */
public class CellPlainFntIxveBexBinding extends ViewDataBinding {
  public final ImageView icon;
  public final TextView tvIxveBex;
  public final View separator;
  public CellPlainFntIxveBexBinding(@Nullable DataBindingComponent component, View root) {
    super(component, root, 0);
    icon = root.findViewById(R.id.icon);
    tvIxveBex = root.findViewById(R.id.tvIxveBex);
    separator = root.findViewById(R.id.separator);
  }

  public static CellPlainFntIxveBexBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.cell_plain_fnt_popular_word, parent, attachToParent);
  }

  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
  @Override protected void executeBindings() { }
  @Override public void invalidateAll() { }
  @Override public boolean hasPendingBindings() { return false; }
}
