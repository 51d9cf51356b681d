/*
 * Gives typed access to the cell_delete_option layout, which exposes no views beyond its root.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.android.launcher3.R;

/** R.layout.cell_delete_option, the "delete" pop-up of a recent search. */
public abstract class CellDeleteOptionBinding extends app.ads.NoVariableBinding {

  protected CellDeleteOptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CellDeleteOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout params are ignored and the
    // caller must add the view to a container itself.
    return DataBindingUtil.inflate(inflater, R.layout.cell_delete_option, null, false);
  }
}
