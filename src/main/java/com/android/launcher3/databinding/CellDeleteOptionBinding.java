package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.launcher3.R;

/** R.layout.cell_delete_option, the "delete" pop-up of a recent search. */
public final class CellDeleteOptionBinding implements ViewBinding {
  @NonNull private final View rootView;

  private CellDeleteOptionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDeleteOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return new CellDeleteOptionBinding(inflater.inflate(R.layout.cell_delete_option, null, false));
  }
}
