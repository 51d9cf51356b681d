/*
 * Holds the icon image and label of one app_icon_cell, set once through the constructor, and
 * inflates that layout through DataBindingUtil.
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

/** R.layout.app_icon_cell, one app of the search screen's app grid. */
public abstract class AppIconCellBinding extends app.ads.NoVariableBinding {
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final TextView iconLabel;

  protected AppIconCellBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, TextView iconLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.iconLabel = iconLabel;
  }

  @NonNull
  public static AppIconCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The return type is inferred as AppIconCellBinding, so no cast is written; the binding
    // DataBindingUtil creates for app_icon_cell must be of that type.
    return DataBindingUtil.inflate(inflater, R.layout.app_icon_cell, root, attachToRoot);
  }
}
