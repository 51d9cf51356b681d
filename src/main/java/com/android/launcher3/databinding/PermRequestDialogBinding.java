package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.launcher3.R;

/** The views of R.layout.perm_request_dialog. */
public final class PermRequestDialogBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView message;
  @NonNull public final ImageView icon;
  @NonNull public final ImageView iconInfo;
  @NonNull public final TextView textExplanation;

  private PermRequestDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.message = rootView.findViewById(R.id.message);
    this.icon = rootView.findViewById(R.id.icon);
    this.iconInfo = rootView.findViewById(R.id.icon_info);
    this.textExplanation = rootView.findViewById(R.id.text_explanation);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.perm_request_dialog, parent, attachToParent);
    return new PermRequestDialogBinding((LinearLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
  }
}
