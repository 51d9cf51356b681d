/*
 * Holds the four views of the permission request dialog layout as public fields: the message text,
 * the icon, the info icon and the explanation text. The constructor fills them once from the slots
 * the implementation maps.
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

/** The views of R.layout.perm_request_dialog. */
public abstract class PermRequestDialogBinding extends app.ads.NoVariableBinding {
  @NonNull
  public final TextView message;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final ImageView iconInfo;
  @NonNull
  public final TextView textExplanation;

  protected PermRequestDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView message, ImageView icon, ImageView iconInfo, TextView textExplanation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.icon = icon;
    this.iconInfo = iconInfo;
    this.textExplanation = textExplanation;
  }

  @NonNull
  public static PermRequestDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates through DataBindingUtil.inflate. Its generic return type needs no cast here, and
    // the runtime still picks the implementation by the layout id.
    return DataBindingUtil.inflate(inflater, R.layout.perm_request_dialog, root, attachToRoot);
  }
}
