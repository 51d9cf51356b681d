package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.launcher3.R;

/** R.layout.app_icon_cell, one app of the search screen's app grid. */
public final class AppIconCellBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final ImageView iconImage;
  @NonNull public final TextView iconLabel;

  private AppIconCellBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.iconImage = rootView.findViewById(R.id.iconImage);
    this.iconLabel = rootView.findViewById(R.id.iconLabel);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppIconCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_icon_cell, parent, attachToParent);
    return new AppIconCellBinding(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root);
  }
}
