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

/** The views of R.layout.cell_text_action. */
public final class CellTextActionBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final LinearLayout textPanel;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvUrl;
  @NonNull public final ImageView btnShare;
  @NonNull public final ImageView btnCopy;
  @NonNull public final ImageView btnEdit;

  private CellTextActionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.textPanel = rootView.findViewById(R.id.text_panel);
    this.tvTitle = rootView.findViewById(R.id.tv_title);
    this.tvUrl = rootView.findViewById(R.id.tv_url);
    this.btnShare = rootView.findViewById(R.id.btn_share);
    this.btnCopy = rootView.findViewById(R.id.btn_copy);
    this.btnEdit = rootView.findViewById(R.id.btn_edit);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTextActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_text_action, parent, attachToParent);
    return new CellTextActionBinding((LinearLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
  }
}
